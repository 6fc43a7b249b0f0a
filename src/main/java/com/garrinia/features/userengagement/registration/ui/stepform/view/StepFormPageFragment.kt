/*
 * Shows one page of a step-based registration form. It reads a PageModel from its arguments, hands
 * it to a RegistrationViewModel, and renders the resulting fields in a RecyclerView plus a row of
 * bottom buttons. The view model's page, enabled and submit states drive what is shown. Field
 * callbacks from FieldAdapter flow back into the view model or out to a StepFormPageListener, and
 * navigation actions build intents through the injected Router or MiscIntentBuilder. Injection
 * must run in onCreate before the view model is created, and the view binding exists only between
 * onCreateView and onDestroyView.
 */
package com.garrinia.features.userengagement.registration.ui.stepform.view

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.dornero.kawaui.atom.button.KawaUiButton
import com.dornero.kawaui.atom.textview.KawaUiTextView
import com.dornero.router.features.misc.MiscRoutes
import com.dornero.router.features.userengagement.login.LoginRoute
import com.dornero.router.features.userengagement.login.LoginArguments as LoginRouteParams
import com.dornero.router.vpcore.external.ExternalActivityLink
import com.dornero.router.vpcore.external.ExternalDestination
import com.dornero.vpcore.route.Router
import com.dornero.vpcore.route.getParameter as getLinkParameter
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory
import com.garrinia.core.utils.kotlinx.android.arch.lifecycle.provideViewModel
import com.garrinia.core.utils.kotlinx.android.content.isPackageLaunchable
import com.garrinia.core.utils.kotlinx.android.view.hide
import com.garrinia.core.utils.kotlinx.android.view.show
import com.garrinia.datasource.ConfigurationsStore
import com.garrinia.features.countrylist.presentation.model.Redirection
import com.garrinia.R
import com.garrinia.features.userengagement.registration.databinding.StepFormPageBinding
import com.garrinia.features.userengagement.registration.presentation.PageState
import com.garrinia.features.userengagement.registration.presentation.RegistrationViewModel
import com.garrinia.features.userengagement.registration.presentation.SubmitState
import com.garrinia.features.userengagement.registration.presentation.model.FieldModel
import com.garrinia.features.userengagement.registration.presentation.model.PageModel
import com.garrinia.features.userengagement.registration.presentation.model.StepActionModel
import com.garrinia.features.userengagement.registration.presentation.model.FieldValidation
import com.garrinia.features.userengagement.registration.ui.stepform.StepFormPageListener
import com.garrinia.features.userengagement.registration.ui.stepform.adapter.FieldAdapter
import com.garrinia.features.userengagement.registration.ui.stepform.adapter.FieldDiffCallback
import com.garrinia.features.userengagement.registration.ui.stepform.adapter.FieldListener
import com.garrinia.features.userengagement.registration.ui.stepform.applyFacebookStyle
import com.garrinia.features.userengagement.registration.ui.stepform.bindStepAction
import com.garrinia.features.userengagement.registration.ui.stepform.di.DaggerPageComponent
import com.garrinia.features.userengagement.registration.ui.stepform.di.PageComponent
import com.garrinia.router.intentbuilder.MiscIntentBuilder
import androidx.recyclerview.widget.RecyclerView
import com.garrinia.utils.ResourceProvider
import javax.inject.Inject

class StepFormPageFragment : Fragment(), FieldListener {

  private val componentLazy: PageComponent by lazy {
    DaggerPageComponent.builder()
      .applicationComponent(ApplicationComponentHolder.getComponent())
      .build()
  }

  @Inject
  internal lateinit var viewModelFactory: ProviderViewModelFactory<RegistrationViewModel>

  @Inject internal lateinit var miscIntentBuilder: MiscIntentBuilder

  @Inject internal lateinit var router: Router

  internal lateinit var viewModel: RegistrationViewModel

  /**
   * Non-null only between onCreateView and onDestroyView; clearing it drops references to views
   * once they are destroyed.
   */
  private var binding: StepFormPageBinding? = null
  /**
   * Any access outside that window, such as from a late callback, throws IllegalStateException.
   */
  private val bindingOrThrow: StepFormPageBinding
    get() = binding ?: throw IllegalStateException()

  /**
   * Looked up on every read rather than cached, because renderBottomViews replaces the container's
   * children; it is null when no continue button is currently rendered.
   */
  private val continueButton: KawaUiButton?
    get() = bindingOrThrow.bottomViewContainer.findViewById(R.id.step_form_continue_button)

  private var pageListener: StepFormPageListener? = null

  /**
   * Callbacks go out only while the fragment is visible, so validation errors, Facebook clicks and
   * submit results that arrive while it is hidden are dropped.
   */
  private val listener: StepFormPageListener?
    get() = if (isVisible) pageListener else null

  private lateinit var fieldAdapter: FieldAdapter

  fun setPageListener(pageListener: StepFormPageListener) {
    this.pageListener = pageListener
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection comes before super.onCreate and before the view model lookup, because
    // provideViewModel needs viewModelFactory to be set.
    componentLazy.inject(this)
    super.onCreate(savedInstanceState)
    viewModel = provideViewModel(this, RegistrationViewModel::class.java, viewModelFactory)
    // The fragment itself is the adapter's FieldListener, so field updates and validation errors
    // come back to the methods below.
    fieldAdapter = FieldAdapter(FieldDiffCallback(), this)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = StepFormPageBinding.inflate(inflater, container, /* attachToParent= */ false)
    return bindingOrThrow.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

    super.onViewCreated(view, savedInstanceState)

    // The bundle's link parameter must be a Redirection, or reading it throws ClassCastException.
    // The listener is tied to the view lifecycle, so results arriving with no view are not
    // delivered here.
    parentFragmentManager.setFragmentResultListener(
      "ON_COUNTRY_REDIRECTION",
      viewLifecycleOwner
    ) { _, bundle ->
      viewModel.addRedirection(bundle.getLinkParameter<Redirection>())
    }

    // Every observer is bound to viewLifecycleOwner, so it stops with the view and never reaches a
    // cleared binding.
    viewModel.pageState.observe(viewLifecycleOwner, pageStateObserver)

    // If no continue button is rendered yet, the safe call skips the update, and the value is not
    // applied later.
    viewModel.nextEnabled.observe(viewLifecycleOwner) { isEnabled ->
      continueButton?.isEnabled = isEnabled
    }

    viewModel.submitState.observe(viewLifecycleOwner) { state -> onPageEvent(state) }

    val recyclerView: RecyclerView = bindingOrThrow.fieldList
    val layoutManager = LinearLayoutManager(recyclerView.context)
    recyclerView.layoutManager = layoutManager
    recyclerView.adapter = fieldAdapter

    // A missing page model makes requireNotNull throw IllegalArgumentException; newInstance always
    // stores one under PAGE_MODEL_KEY.
    val pageModel: PageModel? = arguments?.getParcelable(PAGE_MODEL_KEY)
    viewModel.showPage(requireNotNull(pageModel))
  }

  /**
   * Returns a new Observer on each read; it is read once per onViewCreated.
   */
  private val pageStateObserver: Observer<PageState>
    get() = Observer { pageState -> onPageStateChanged(pageState) }

  /**
   * Uses the terms-and-conditions intent from MiscIntentBuilder, while openMiscRoute below
   * resolves MiscRoutes through the Router instead.
   */
  override fun openMisc() {
    startActivity(miscIntentBuilder.termsAndConditionsIntent(requireActivity()))
  }

  override fun openMiscRoute() {
    startActivity(router.createIntent(requireActivity(), MiscRoutes))
  }

  /**
   * The email is wrapped as a LoginArguments Email value so the login screen receives it.
   */
  override fun openLogin(email: String) {
    startActivity(
      router.createIntent(
        requireContext(),
        LoginRoute(
          LoginRouteParams.Email(email)
        )
      )
    )
  }

  /**
   * Uri.parse does not validate its input, so any string becomes a browser destination here.
   */
  override fun openUrl(url: String) {
    val urlIntent = router.createIntent(
      requireContext(),
      ExternalActivityLink(ExternalDestination.Browser(Uri.parse(url)))
    )
    startActivity(urlIntent)
  }

  /**
   * Open the installed app with the provided packageName or open it through an external link.
   *
   * @param packageName package name of the installed app or deep link to open.
   */
  override fun openApp(packageName: String) {
    // When the package cannot be launched, the same string is treated as a link and opened in the
    // browser by openDeepLink.
    if (requireContext().isPackageLaunchable(packageName)) {
      startActivity(requireActivity().packageManager.getLaunchIntentForPackage(packageName))
    } else {
      openDeepLink(packageName)
    }
  }

  private fun openDeepLink(deepLink: String) {
    val deepLinkIntent = router.createIntent(
      requireContext(),
      ExternalActivityLink(ExternalDestination.Browser(Uri.parse(deepLink)))
    )
    startActivity(deepLinkIntent)
  }

  /**
   * Each adapter change re-evaluates nextEnabled, which the observer in onViewCreated pushes to
   * the continue button.
   */
  override fun onFieldsUpdated(updatedFields: List<FieldModel>) {
    viewModel.updateNextEnabled(updatedFields)
  }

  override fun onValidationError(validationError: FieldValidation.Error) {
    listener?.onValidationError(validationError)
  }

  private fun onPageStateChanged(pageState: PageState) {
    // Branch order matters: isLoading is checked first, so a state that is both loading and
    // redirecting shows the loader.
    when {
      // Only the loader is shown; the current fields and bottom buttons stay as they were.
      pageState.isLoading -> bindingOrThrow.pageLoader.show()
      // A redirecting state hides the loader and leaves the fields and bottom views unchanged.
      pageState.isRedirecting -> showLoader()
      else -> showPage(pageState)
    }
  }

  /** Hides the progress bar, shows the fields and renders the bottom view items. */
  private fun showPage(pageState: PageState) {
    bindingOrThrow.pageLoader.hide()
    updateFields(pageState.fields)
    renderBottomViews(pageState.bottomViews)
  }

  /** Submits the field list to the adapter. */
  private fun updateFields(fields: List<FieldModel>) {
    fieldAdapter.submitList(fields)
  }

  /** Renders the continue and Facebook button. */
  private fun renderBottomViews(bottomViews: List<FieldModel.ActionButton>) {
    // Clearing first keeps repeated page states from stacking duplicate buttons in the container.
    bindingOrThrow.bottomViewContainer.removeAllViews()
    bottomViews.forEach { addBottomView(it, bindingOrThrow.bottomViewContainer) }
  }

  /**
   * This function renders the view according to the bottom view item type.
   *
   * [StepActionModel.CONTINUE]: Continue button item.
   * [StepActionModel.LOGIN_FACEBOOK]: Facebook login button item.
   *
   */
  private fun addBottomView(field: FieldModel.ActionButton, container: ViewGroup) {
    // Only CONTINUE and LOGIN_FACEBOOK produce a view. Any other action, or a Facebook action
    // while the configuration flag is off, yields null and nothing is added.
    val bottomView: View? = when {
      field.stepAction == StepActionModel.CONTINUE -> {
        // Inflated with attachToParent false, so the single addView at the end attaches it exactly
        // once.
        val continueButton = LayoutInflater.from(container.context)
          .inflate(R.layout.item_view_continue_button, container, false) as KawaUiButton
        continueButton.bindStepAction(field)
        continueButton.setOnClickListener { onContinueClicked(it) }
        continueButton
      }

      field.stepAction == StepActionModel.LOGIN_FACEBOOK &&
        ConfigurationsStore.isFacebookLoginEnabled() -> {
        val facebookButton = LayoutInflater.from(container.context)
          .inflate(R.layout.item_view_facebook_button, container, false)

        val orText = facebookButton.findViewById<KawaUiTextView>(R.id.or_text)
        // The "or" label text is resolved through ResourceProvider using the inflated view's
        // context.
        orText.text = ResourceProvider.getString(
          R.string.mobile_prelogin_multistepform_country_or,
          facebookButton.context
        )

        val btnFacebook = facebookButton.findViewById<KawaUiButton>(R.id.facebook_btn)
        // The Facebook style is applied before bindStepAction, so the bound action state is set on
        // the styled button.
        btnFacebook.applyFacebookStyle()
        btnFacebook.bindStepAction(field)
        btnFacebook.setOnClickListener { onFacebookClicked(it) }
        facebookButton
      }

      else -> null
    }
    // A null view, from an unsupported or disabled action, leaves the container untouched.
    if (bottomView != null) container.addView(bottomView)
  }

  /** Hides the loader while the page is redirecting. */
  private fun showLoader() {
    bindingOrThrow.pageLoader.hide()
  }

  /** A click listener to submit the page data whenever the user clicks on the Next button. */
  internal fun onContinueClicked(view: View) {
    // The outcome is not returned here; it arrives through submitState and onPageEvent.
    viewModel.submit()
  }

  /** A click listener for the FB login when the button is clicked. */
  internal fun onFacebookClicked(view: View) {
    // This goes through listener, so a click while the fragment is hidden does nothing.
    listener?.onFacebookConnectClicked()
  }

  private fun onPageEvent(eventState: SubmitState) {
    when {
      // isSuccess is checked before isLoading. A state that is neither is treated as a failure,
      // and its errors are sent to the adapter.
      eventState.isSuccess -> listener?.onPasswordSubmitted(eventState.result)
      // A loading submit state leaves the screen unchanged.
      eventState.isLoading -> return
      else -> showErrors(eventState.errors)
    }
  }

  private fun showErrors(errors: MutableMap<String, String?>) {
    // The error map is passed to the adapter as is; the adapter decides which rows display which
    // messages.
    fieldAdapter.showErrors(errors)
  }

  companion object {

    private const val PAGE_MODEL_KEY = "page_model"

    /** Returns a new instance of StepFormPageFragment holding the given page model. */
    fun newInstance(pageModel: PageModel): StepFormPageFragment {
      val fragment = StepFormPageFragment()
      val args = Bundle()
      // The page model is stored as a Parcelable argument, so it is kept with the fragment's
      // arguments and read again in onViewCreated each time a view is created.
      args.putParcelable(PAGE_MODEL_KEY, pageModel)
      fragment.arguments = args
      return fragment
    }
  }
}
