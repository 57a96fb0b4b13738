/*
 * Supplies the concrete splash presenter, which relies only on inherited BasePresent behaviour.
 */
package com.ixdevan.zszj.ui.splash

class SplashPresent : SplashContract.Present() {

}
