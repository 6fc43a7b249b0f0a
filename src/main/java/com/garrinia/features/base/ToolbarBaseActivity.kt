package com.garrinia.features.base

import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import com.dornero.vpcore.translation.tool.LifecycleAwareTranslationSupport.LifecycleAwareTranslationSupportDefaults.translateAsync
import com.garrinia.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * A [BaseActivity] whose layout holds a toolbar with the id `toolbar`, used as the action bar.
 */
abstract class ToolbarBaseActivity : BaseActivity {

    protected var toolbar: Toolbar? = null
        private set

    private val disposables = CompositeDisposable()

    constructor() : super()

    constructor(@LayoutRes layoutRes: Int) : super(layoutRes)

    /**
     * Call after setContentView: makes the layout's toolbar the action bar. A layout without one
     * keeps the theme's action bar.
     */
    open fun setupToolbar() {
        toolbar = findViewById(R.id.toolbar)
        toolbar?.let { setSupportActionBar(it) }
    }

    /**
     * Shows the up arrow; pressing it acts as the back button.
     */
    fun showHomeAsUp() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    /**
     * The title is translated asynchronously and set when the translation arrives.
     */
    open fun setToolbarTitle(@StringRes title: Int) {
        translateAsync(title) { setToolbarTitle(it) }
    }

    open fun setToolbarTitle(title: CharSequence?) {
        val actionBar = supportActionBar
        if (actionBar != null) actionBar.title = title else toolbar?.title = title
    }

    /**
     * Disposed when the activity is destroyed.
     */
    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
