/*
 * Draws a toolbar with a navigation button, a cart item count, a cart countdown timer and two card
 * views whose elevation follows a private LiveData. On attach it takes its contract from the
 * hosting context, or setup can take it from a fragment. Binding a contract sends navigation
 * clicks to onCloseRequested and observes the delegate's four LiveData streams forever, so the
 * count, the timer color and the visibilities stay current. showElevation, hideElevation and
 * setScrolled post to the elevation LiveData, whose observer raises or flattens both cards. On
 * detach all five observers are removed and the contract and delegate are cleared.
 */
package com.dornero.orderpipe.toolbar

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.garrinia.core.utils.kotlinx.android.content.getThemeColor
import com.garrinia.core.utils.kotlinx.android.view.hide
import com.garrinia.core.utils.kotlinx.android.view.show
import com.dornero.orderpipe.toolbar.databinding.NoSolidToolbarBinding
import timber.log.Timber

class NoSolidToolbar @JvmOverloads constructor(
   context: Context,
   val attrs: AttributeSet? = null,
   val defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

   // ===========================================================================================//
   // ----------------------------------------- fields ------------------------------------------ //
   private var contract: NoSolidToolbarContract? = null
   private var delegate: NoSolidToolbarDelegate? = null
   private var compact = false
   /**
    * Inflated as a child of this layout, and declared before init because init reads it through
    * initialize.
    */
   private val binding: NoSolidToolbarBinding =
      NoSolidToolbarBinding.inflate(LayoutInflater.from(context), this, true)
   /**
    * Starts at false, and LiveData hands that value to each new observer, so the registration in
    * init applies the flat state at once.
    */
   private val elevationState = MutableLiveData(false)

   // ---------------------------------- Observers ---------------------------------- //
   private val elevationObserver: Observer<Boolean> by lazy {
      Observer<Boolean> { isElevated: Boolean -> applyElevationState(isElevated) }
   }
   private val timerHighlightObserver: Observer<Boolean> by lazy {
      Observer<Boolean> { isHighLighted: Boolean -> applyTimerColor(isHighLighted) }
   }
   private val timerVisibilityObserver: Observer<Boolean> by lazy {
      Observer<Boolean> { shouldShowTimer: Boolean -> applyTimerSize(shouldShowTimer) }
   }
   private val cartCountVisibilityObserver: Observer<Boolean> by lazy {
      Observer<Boolean> { shouldShowCartCount: Boolean ->
         setCartCountVisibility(shouldShowCartCount)
      }
   }
   private val cartCountObserver = Observer<Int> { itemCount: Int -> setCartCount(itemCount) }

   // ===========================================================================================//
   // ------------------------------------- init section ---------------------------------------- //
   init {
      // Property initializers above run first, in declaration order, so binding and the observers
      // already exist here.
      initialize()
      observeElevation()
   }

   // ---------------------------------------- methods ----------------------------------------- //
   // update the timer's padding depending on compact mode
   private fun setTimerPadding(compactMode: Boolean) {
      val DEF_DIMEN: Int
      DEF_DIMEN = if (compactMode) {
         context.resources.getDimensionPixelSize(R.dimen.spacing_x_small)
      } else {
         context.resources.getDimensionPixelSize(R.dimen.spacing_default)
      }
      // Only horizontal padding changes; top and bottom are set to zero.
      binding.cartTimer.setPadding(DEF_DIMEN, 0, DEF_DIMEN, 0)
   }

   /**
    * With a null delegate only the field changes and nothing is observed. observeForever has no
    * lifecycle, so these observers stay registered until unbindDelegate removes them.
    */
   private fun setToolbarDelegate(delegate: NoSolidToolbarDelegate?) {
      this.delegate = delegate
      delegate?.apply {
         cartCount().observeForever(cartCountObserver)
         timerHighlight().observeForever(timerHighlightObserver)
         timerVisibility().observeForever(timerVisibilityObserver)
         cartCountVisibility().observeForever(cartCountVisibilityObserver)
         // Countdown taps go to the delegate's onClick.
         binding.countdownButton.setOnClickListener { onClick() }
      }
   }

   fun showElevation() {
      // postValue applies on the main thread later, and several posts made before then deliver
      // only the last value.
      elevationState.postValue(true)
   }

   fun setCountdownDefaultElevation() {
      binding.toolbarCountdownCardView.setCardElevation(resources.getDimension(R.dimen.default_elevation))
   }

   fun setCartCount(count: Int) {
      // A count of 12 shows as "12".
      binding.cartItemCount.apply { text = count.toString() }
   }

   fun setCartCountVisibility(visibility: Boolean) {
      binding.cartItemCount.apply { this.visibility = if (visibility) VISIBLE else GONE }
   }

   /**
    * Moves the toolbar card and the countdown card together: both to default_elevation, or both to
    * no_elevation.
    */
   fun applyElevationState(elevated: Boolean) {
      if (elevated) {
         setDefaultElevation()
         setCountdownDefaultElevation()
      } else {
         setNoElevation()
         resetElevation()
      }
   }

   fun applyTimerColor(highlighted: Boolean) {
      if (highlighted) {
         setTimerHighlightColor()
      } else {
         setTimerDefaultColor()
      }
   }

   /**
    * Text size and padding come from the compact field, not the argument. Compact gives
    * cart_timer_small with spacing_x_small padding; otherwise font_size_sixteen with
    * spacing_default.
    */
   fun applyTimerSize(isVisible: Boolean) {
      binding.cartTimer.apply {
         setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            context.resources
               .getDimension(if (compact) R.dimen.cart_timer_small else R.dimen.font_size_sixteen)
         )
         setTimerPadding(compact)
         this.visibility = if (isVisible) VISIBLE else GONE
      }
   }

   fun setNoElevation() {
      binding.toolbarCardView.setCardElevation(resources.getDimension(R.dimen.no_elevation))
   }

   fun hideElevation() {
      elevationState.postValue(false)
   }

   fun hideCountdownCard() {
      binding.toolbarCountdownCardView.hide()
   }

   fun resetElevation() {
      binding.toolbarCountdownCardView.setCardElevation(resources.getDimension(R.dimen.no_elevation))
   }

   fun observeElevation() {
      elevationState.observeForever(elevationObserver)
   }

   override fun onAttachedToWindow() {
      super.onAttachedToWindow()
      // Adds back the observer removed on detach. LiveData ignores a repeat observeForever of the
      // same observer, so the first attach after init adds nothing.
      observeElevation()
      // If the context doesn't implement the contract, the failure is logged and contract keeps
      // its value, which may come from setup.
      try {
         contract = context as NoSolidToolbarContract
      } catch (classCastException: ClassCastException) {
         Timber.e(classCastException)
      }
      contract?.let { bindContract(it) }
   }

   override fun onDetachedFromWindow() {
      super.onDetachedFromWindow()
      // Must run before delegate is cleared below, because unbindDelegate reads it to find the
      // LiveData to detach from.
      removeObservers()
      contract = null
      delegate = null
   }

   // ------------------------------- screens without a contract ------------------------------- //
   /**
    * For a screen whose contract is one of its fragments rather than the activity: binds the first
    * fragment of [fragmentManager] that provides it. Without one, the screen's own navigation
    * click stays.
    */
   fun setup(fragmentManager: FragmentManager) {
      // Acts only when the hosting context gave no contract; the first matching fragment in the
      // manager's list wins.
      if (contract == null) {
         fragmentManager.fragments.filterIsInstance<NoSolidToolbarContract>().firstOrNull()?.let {
            contract = it
            bindContract(it)
         }
      }
   }

   fun setOnNavigationClickListener(listener: OnClickListener) {
      binding.navigationButton.setOnClickListener(listener)
   }

   fun setLeftIcon(icon: ToolbarIcon) {
      // Any icon other than BACK_ICON gets the cross.
      binding.navigationButton.setImageResource(if (icon == ToolbarIcon.BACK_ICON) R.drawable.ic_back_arrow else R.drawable.ic_cross)
   }

   /** A screen that shows its own title under the toolbar has no cart countdown in it. */
   fun setTitleVisible(visible: Boolean) {
      // Passing true hides the countdown card; a later setCompactMode shows it again.
      if (visible) hideCountdownCard() else binding.toolbarCountdownCardView.show()
   }

   fun setNavigationEnabled(enabled: Boolean) {
      binding.navigationButton.isEnabled = enabled
   }

   /** Elevated while the content under the toolbar is scrolled away from its top. */
   fun setScrolled(scrolled: Boolean) {
      if (scrolled) showElevation() else hideElevation()
   }

   // ---------------------------------------- helper methods ---------------------------------------- //
   fun bindContract(contract: NoSolidToolbarContract) {
      // The listener captures this contract, not the field, so it still holds it after detach
      // clears the field.
      binding.navigationButton.setOnClickListener { contract.onCloseRequested() }
      setToolbarDelegate(contract.getToolbarDelegate())
   }

   // initialize custom view - (custom attrs) - updates icon resource and cart count text size
   fun initialize() {
      applyIconResource()
      binding.cartItemCount.apply {
         setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            this@NoSolidToolbar.context.resources.getDimension(R.dimen.font_size_eight)
         )
      }
   }

   // ----------------------------- disposals ---------------------------------------- //
   fun unbindDelegate() {
      // Removes the same observer instances that setToolbarDelegate added; with a null delegate
      // nothing is removed.
      delegate?.apply {
         timerHighlight().removeObserver(timerHighlightObserver)
         cartCount().removeObserver(cartCountObserver)
         timerVisibility().removeObserver(timerVisibilityObserver)
         cartCountVisibility().removeObserver(cartCountVisibilityObserver)
      }
   }

   fun removeObservers() {
      elevationState.removeObserver(elevationObserver)
      unbindDelegate()
   }

   // ---------------------------------------- UI methods ---------------------------- //
   fun setTimerHighlightColor() {
      // The highlight follows the theme's colorPrimary, while the default color below is a fixed
      // resource.
      val highLightColor = context.getThemeColor(R.attr.colorPrimary)
      binding.cartTimer.setTextColor(highLightColor)
   }

   fun setTimerDefaultColor() {
      val defaultColor = ContextCompat.getColor(context, R.color.gray_darker)
      binding.cartTimer.setTextColor(defaultColor)
   }

   // updates on customizable attributes - R.attr.buttonIconResource
   fun applyIconResource() {
      // Reads buttonIconResource from the XML attributes; when it is absent, the code defaults to
      // BACK_ICON's 1.
      val typedArray = context.obtainStyledAttributes(attrs, R.styleable.NoSolidToolbar)

      //fetch code
      val iconCode = typedArray.getInt(
         R.styleable.NoSolidToolbar_buttonIconResource, ToolbarIcon.BACK_ICON.getCode()
      )

      //find the ToolbarIcon matching the code and apply its drawable
      val iconResource =
         ToolbarIcon.values().firstOrNull { eachIcon: ToolbarIcon -> eachIcon.getCode() == iconCode }
      // A code that matches no icon, such as 3, leaves the layout's own image.
      iconResource?.let {
         when (it) {
            ToolbarIcon.BACK_ICON -> binding.navigationButton.setImageResource(R.drawable.ic_back_arrow)
            ToolbarIcon.CLOSE_ICON -> binding.navigationButton.setImageResource(R.drawable.ic_cross)
         }
      }
      // Hands the TypedArray back for reuse, so it must not be read after this.
      typedArray.recycle()
   }

   fun setDefaultElevation() {
      binding.toolbarCardView.setCardElevation(resources.getDimension(R.dimen.default_elevation))
   }

   /**
    * Padding updates now, but the timer text size changes only on the next applyTimerSize. This
    * always shows the countdown card, undoing hideCountdownCard, and shows iconGroup only in
    * compact mode.
    */
   fun setCompactMode(isCompact: Boolean) {
      compact = isCompact
      setTimerPadding(isCompact)
      binding.toolbarCountdownCardView.show()
      binding.iconGroup.visibility = if (compact) VISIBLE else GONE
   }

   // ---------------------------------------- enums ---------------------------------------- //
   enum class ToolbarIcon(private val code: Int) {
      /**
       * These codes are compared with the integer that applyIconResource reads from
       * buttonIconResource.
       */
      BACK_ICON(1), CLOSE_ICON(2);

      fun getCode(): Int {
         return code
      }
   }
}
