/*
 * Declares the view and presenter types that pair SplashActivity with SplashPresent.
 */
package com.ixdevan.zszj.ui.splash

import com.ixdevan.zszj.base.BasePresent
import com.ixdevan.zszj.base.BaseView

class SplashContract {
    interface View :BaseView{

    }
    abstract class Present :BasePresent<View>(){


    }
}
