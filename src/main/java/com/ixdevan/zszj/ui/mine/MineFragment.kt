/*
 * Builds the "mine" tab, which shows the logged-in user's name, head image and VIP state, and
 * sends taps on its rows to other screens. The presenter from getMPresenter is tied to this
 * fragment as its view. Each onResume rereads the name and head image from MyApplication's user
 * and calls the presenter's userInfo, whose userInfo(UserBean) callback then fills in the VIP text
 * and button label. The logout dialog calls reLogin and then removes the JPush alias, and
 * setApplyCount lets callers show or hide the apply-count badge.
 */
package com.ixdevan.zszj.ui.mine

import android.content.Context
import android.content.DialogInterface
import android.support.v7.app.AlertDialog
import android.support.v4.content.ContextCompat
import android.view.View

import com.ixdevan.zszj.MyApplication
import com.ixdevan.zszj.R
import com.ixdevan.zszj.base.BaseFragment
import com.ixdevan.zszj.base.WebViewActivity
import com.ixdevan.zszj.net.UrlUtils
import com.ixdevan.zszj.ui.course.VideoCourseActivity
import com.ixdevan.zszj.ui.findlist.FindListActivity
import com.ixdevan.zszj.ui.main.UserBean
import com.ixdevan.zszj.ui.news.custom.CustomActivity
import com.ixdevan.zszj.ui.news.random.NewsListActivity
import com.ixdevan.zszj.ui.vip.VipActivity
import com.ixdevan.zszj.ui.vip.VipBean
import com.ixdevan.zszj.ui.vip.VipContract
import com.ixdevan.zszj.ui.vip.VipPresent
import com.ixdevan.zszj.ui.vip.WXBean
import com.ixdevan.zszj.util.ImageLoader
import com.ixdevan.zszj.widget.DialogD1

import cn.jpush.android.api.JPushInterface

import kotlinx.android.synthetic.main.fragment_mine.*

import org.jetbrains.anko.support.v4.startActivity

class MineFragment : BaseFragment<VipContract.Present>(), VipContract.View {
    override fun getLayoutRes(): Int {
        return R.layout.fragment_mine
    }

    override fun getMPresenter(): VipContract.Present {
        // The presenter is attached to this fragment before it is returned, so its callbacks, such
        // as userInfo, arrive here.
        return VipPresent().also { it.attachView(this) }
    }

    override fun processLogic() {

    }

    override fun initAll() {
    }

    override fun onEmpty() {
    }

    override fun onError() {
    }

    /**
     * Runs every time the fragment comes back into view, for example after returning from
     * EditInfoctivity or VipActivity, so the header and VIP state are refreshed each time.
     */
    override fun onResume() {
        super.onResume()
        tv_user_phone.text = MyApplication.getInstance().user.user_name
        ImageLoader.loadHead(mContext,mine_head,MyApplication.getInstance().user.head_photo)
        mPresenter.userInfo()
    }

    override fun setListener() {
        btn_buy_vip.setOnClickListener {
            startActivity<VipActivity>()
        }
        rl_create_link.setOnClickListener {
            // item 0 opens the news list, item 1 the custom editor
            DialogD1(mContext,""){ item->
                when(item){
                    // Any item value other than 0 or 1 matches no branch and starts nothing.
                    0->{
                        startActivity<NewsListActivity>()
                    }
                    1->{
                        startActivity<CustomActivity>()
                    }
                }
            }.show()
        }
        rl_find_result.setOnClickListener {
            startActivity<FindListActivity>()
        }
        rl_use_teach.setOnClickListener {
            // WebViewActivity reads its page from the "url" extra, the same key that RuleActivity
            // uses.
            startActivity<WebViewActivity>("url" to UrlUtils().getCourse())
        }
        rl_video.setOnClickListener {
            startActivity<VideoCourseActivity>()
        }
        rl_setting.setOnClickListener {
            startActivity<SettingActivity>()
        }
        ll_advice.setOnClickListener {
            startActivity<AddAdviceActivity>()
        }
        mine_head.setOnClickListener {
            startActivity<EditInfoctivity>()
        }
        rl_apply.setOnClickListener {
            startActivity<ApplyListActivity>()
        }
        ll_service.setOnClickListener {
            startActivity<ServiceActivity>()
        }
        rl_friend.setOnClickListener {
            startActivity<FriendsActivity>()
        }
        btn_out_login.setOnClickListener {
            // A null negative listener means "取消" only dismisses the dialog.
            val dialog1 = AlertDialog.Builder(mContext).setTitle("要退出登录吗？")
                .setPositiveButton("退出登录") { _, _ ->
                    MyApplication.getInstance().reLogin()
                    // Runs after reLogin, so the JPush alias is cleared only when the user
                    // confirms the logout.
                    JPushInterface.deleteAlias(mContext,3)
                }
                .setNegativeButton("取消", null).show()
            // getButton returns buttons only after show(), so the colours are set on the shown
            // dialog, and the safe call skips a missing button.
            dialog1.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(ContextCompat.getColor(mContext,R.color.colorPrimary))
            dialog1.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(ContextCompat.getColor(mContext,R.color.colorPrimary))
        }
        rl_more.setOnClickListener {
            startActivity<RuleActivity>()
        }
    }

    /**
     * Shows the badge for any positive count, so 3 shows "3", while 0 or a negative count hides it
     * with GONE. The safe calls skip the update when the view does not exist.
     */
    fun setApplyCount(count: Int){
        if (count > 0) {
            tv_apply_count?.visibility = View.VISIBLE
            tv_apply_count?.text =count.toString()
        } else {
            tv_apply_count?.visibility = View.GONE
        }
    }
    override fun userInfo(userBean: UserBean) {
        // Only vip == 1 counts as VIP, and the expiry from day goes on a second line. Any other
        // value, including 0, shows the non-VIP text.
        if (userBean.vip==1){
            tv_vip_tip.text = "已是VIP\n过期时间："+userBean.day
            btn_buy_vip.text = "已解锁"
        }else{
            tv_vip_tip.text = "成为VIP"
            btn_buy_vip.text = "解锁"
        }
    }

    override fun getContext(): Context {
        return mContext
    }

    /**
     * This fragment uses only the userInfo result, so the payment and recharge callbacks do
     * nothing here.
     */
    override fun aliPayment(s: String) {
    }

    override fun rechargeList(mutableList: MutableList<VipBean>?) {
    }

    override fun rechargeOrder(order_no: String) {
    }

    override fun rechargeWx(wxBean: WXBean) {
    }

}
