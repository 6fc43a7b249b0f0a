package promotionsresume

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornero.orderpipe.abstraction.v3.CartNature
import com.dornero.orderpipe.common.OrderPipeRouter
import com.dornero.promotion.abstraction.dto.Promotion
import com.dornero.promotions.ui.PromotionsResumeFragment
import com.dornero.router.features.orderpipe.promotionsview.PromotionConfigurationType
import com.dornero.vpcore.route.RouterProvider
import com.dornero.vpcore.route.link.ParcelableParameter
import com.dornero.vpcore.translation.tool.TranslationTool
import com.garrinia.R
import kotlinx.parcelize.Parcelize
import com.dornero.promotions.presentation.resume.PromotionsResumeViewModel

/** Where the promotions resume draws its separator lines. */
enum class SeparatorPosition { TOP, BOTTOM, TOP_AND_BOTTOM, NONE }

/** The promotions resume's arguments: its separators and the nature of the cart it sums up. */
@Parcelize
data class PromotionsResumeParameters(
    val separatorPosition: SeparatorPosition,
    val cartNature: CartNature,
) : ParcelableParameter

/** The promotions of the cart, each as its name. */
class PromotionsAdapter(
    private val translationTool: TranslationTool,
    private val listener: Listener,
) : ListAdapter<Promotion, PromotionsAdapter.PromotionHolder>(Diff()) {

    interface Listener {
        fun onPromotionClicked(promotion: Promotion)
    }

    class PromotionHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.requireViewById(R.id.promotions_resume_item_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PromotionHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_promotions_resume, parent, false))

    override fun onBindViewHolder(holder: PromotionHolder, position: Int) {
        val promotion = getItem(position)
        holder.name.text = promotion.name
        holder.itemView.setOnClickListener { listener.onPromotionClicked(promotion) }
    }

    private class Diff : DiffUtil.ItemCallback<Promotion>() {
        override fun areItemsTheSame(oldItem: Promotion, newItem: Promotion) = oldItem.promotionId == newItem.promotionId
        override fun areContentsTheSame(oldItem: Promotion, newItem: Promotion) =
            oldItem.name == newItem.name && oldItem.status == newItem.status
    }
}

/** The resume's view model, shared with the page that holds the resume. */
internal fun PromotionsResumeFragment.resumeViewModel(): PromotionsResumeViewModel =
    ViewModelProvider(requireParentFragment())[PromotionsResumeViewModel::class.java]

/** Opens the promotions screen (the order pipe's promotions link), with the cart's promotions and the promo code entry. */
internal fun PromotionsResumeFragment.openPromotions() {
    val promotions = resumeViewModel().promotions()
    val intent: Intent = OrderPipeRouter(RouterProvider.getRouter())
        .promotionsIntent(requireContext(), promotions, true, PromotionConfigurationType.CART)
    startActivity(intent)
}

/** The resume's "edit": opens the promotions screen. */
class PromotionsResumeClickListener(
    private val fragment: PromotionsResumeFragment,
    private val cartNature: CartNature,
) : View.OnClickListener {
    override fun onClick(v: View?) = fragment.openPromotions()
}

/** Another screen changed the promotions: the resume loads them again. */
class UpdatePromotionsResultListener(private val fragment: PromotionsResumeFragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        fragment.resumeViewModel().reload()
    }
}
