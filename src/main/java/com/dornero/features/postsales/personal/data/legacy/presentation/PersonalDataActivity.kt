package com.dornero.features.postsales.personal.data.legacy.presentation

import android.os.Bundle
import com.dornero.accountmanagment.presentation.AccountManagementFragment
import com.dornero.features.account.AccountPasswordFragment
import com.dornero.features.postsales.personal.data.route.PersonalDataFragmentLink
import com.garrinia.R
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.features.base.ToolbarBaseActivity
import com.garrinia.utils.FragmentUtils

/**
 * The screen GdprActivityLink opens (PersonalDataActivityMapper): the member's personal data page,
 * [PersonalDataFragment] from the router, under a toolbar. The revamped personal data screens are not
 * in the tree; this hosts the page as the account screen (MyAccountActivity, PAGE_MEMBER_DATA) does.
 */
class PersonalDataActivity : ToolbarBaseActivity(R.layout.activity_personal_data), PersonalDataFragment.PersonalDataCallback {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        showHomeAsUp()
        setToolbarTitle(R.string.mobile_menu_account_text_profil_title)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.personal_data_container, ApplicationComponentHolder.component.router.createFragment(PersonalDataFragmentLink))
                .commit()
        }
    }

    /**
     * The password form opens over the personal data.
     */
    override fun onChangePasswordClick() {
        FragmentUtils.addFragment(this, AccountPasswordFragment.newInstance(), R.id.personal_data_container, R.anim.fragmentpop_in, R.anim.fragmentpop_out)
    }

    /**
     * The account management (deactivate or delete the account) opens over the personal data.
     */
    override fun onManageAccountClick() {
        FragmentUtils.addFragment(this, AccountManagementFragment(), R.id.personal_data_container, R.anim.fragmentpop_in, R.anim.fragmentpop_out)
    }
}
