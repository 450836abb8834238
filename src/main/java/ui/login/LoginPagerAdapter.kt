/*
 * Creates the login flow's pages by position. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the
 * shown page reach onResume; the others stay at most started.
 */
package ui.login

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.base.viewmodel.SetTwoFaDialog
import app.forgotpassword.ForgotPasswordFragment
import app.login.page.LoginPageFragment
import app.ui.changepassword.ChangePasswordFragment
import app.unblock.UnblockUserFragment
import app.zenbera.ZenbeRaFragment
import `in`.bririlix.android.ui.activity.login.twoFA.TwoFAFragment

/**
 * The seven login pages, in the order LoginActivity switches to them: loginPage 0, twoFaPage 1,
 * forgotPswdPage 2, changePswdPage 3, setTwoFaPage 4, zenbeRaPage 5, unblock_user 6.
 */
class LoginPagerAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Positions run 0 to 6, so getItem's else branch serves only position 0.
     */
    override fun getCount(): Int = 7

    /**
     * FragmentPagerAdapter calls this only for a position whose fragment the fragment manager does
     * not already hold; an existing page is reattached instead.
     */
    override fun getItem(position: Int): Fragment = when (position) {
        1 -> TwoFAFragment()
        2 -> ForgotPasswordFragment()
        3 -> ChangePasswordFragment()
        4 -> SetTwoFaDialog()
        5 -> ZenbeRaFragment()
        6 -> UnblockUserFragment()
        else -> LoginPageFragment()
    }
}
