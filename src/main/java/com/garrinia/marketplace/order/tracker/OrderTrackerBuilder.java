/*
 * Turns one order line's delivery status, return status and repayment status into the data for a
 * tracking screen: a StatusHeader from statusFor and an ordered list of TrackerStep objects from
 * buildSteps. Both methods test the same string codes in a fixed priority. They then hand off to
 * small factory methods that read localized text through the ResourceProvider and feed it into the
 * createStep, createDatedStep and createDetailedStep chain. For a completed repayment, buildSteps
 * also cuts the chosen template at a computed index and appends a repayment step. The instance
 * holds only its two final collaborators, so calls can come in any order.
 */
package com.garrinia.marketplace.order.tracker;

import android.text.TextUtils;

import com.garrinia.core.utils.DateFormatter;
import com.garrinia.marketplace.R;
import com.garrinia.marketplace.utils.PriceFormatter;
import com.garrinia.utils.ResourceProvider;
import com.garrinia.ws.result.orders.Address;
import com.garrinia.ws.result.orders.OrderDetailsResult;
import com.garrinia.ws.result.orders.OrderProduct;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OrderTrackerBuilder {

    /**
     * Supplies every title and description string the steps and headers show.
     */
    public final ResourceProvider resources;
    /**
     * Only repaymentStep uses this, to render the refunded amount.
     */
    public final PriceFormatter priceFormatter;

    public OrderTrackerBuilder(ResourceProvider resources, PriceFormatter priceFormatter) {
        this.resources = resources;
        this.priceFormatter = priceFormatter;
    }


    /**
     * Checks run in priority order and the first match wins. A completed repayment outranks
     * everything, and the four in-progress delivery codes and the delivered and cancelled codes
     * outrank any return status. For example, status 90 with return status open gives the delivery
     * header, not the return-request one. Returns null when nothing matches, such as an empty
     * return status with a status code not listed here.
     */
    public StatusHeader statusFor(OrderProduct p) {
        if ("complete".equals(p.repaymentStatus)) {
            return repaymentValidatedStatus();
        } else if (isDeliveryStatus(p.status)) {
            return createDeliveryStatus(p);
        } else if ("100".equals(p.status)) {
            return deliveredStatus();
        } else if ("2000".equals(p.status)) {
            return cancelledStatus();
        } else if ("open".equals(p.returnStatus)) {
            return returnRequestStatus();
        } else if ("accepted".equals(p.returnStatus)) {
            return returnValidatedStatus();
        } else if ("package_received".equals(p.returnStatus)) {
            return packageProcessingStatus();
        } else if ("cancelled".equals(p.returnStatus)) {
            return returnRefusedStatus();
        } else {
            return null;
        }
    }

    /**
     * Unlike statusFor, this method tests return statuses before delivery codes. repaymentIndex is
     * the number of leading steps kept when a completed repayment is appended. It is chosen so the
     * repayment step takes the place of the first placeholder not yet reached. It stays 0 in the
     * refused and cancelled branches and when nothing matches. In that last case, without a
     * completed repayment, the method returns null.
     */
    public List<TrackerStep> buildSteps(OrderProduct p, OrderDetailsResult order) {
        List<TrackerStep> steps = null;
        int repaymentIndex = 0;
        // step order is important almost every where in this method
        if ("open".equals(p.returnStatus)) {
            steps = buildReturnRequestSteps(p.returnRequestDate);
            repaymentIndex = 1;
        } else if ("accepted".equals(p.returnStatus)) {
            steps = buildReturnValidationSteps(p.returnValidatedDate, p.merchantName);
            repaymentIndex = 1;
        } else if ("package_received".equals(p.returnStatus)) {
            steps = buildReturnReceivedSteps(p.returnValidatedDate, p.returnReceivedPackagedDate, p.merchantName);
            repaymentIndex = 2;
        } else if ("cancelled".equals(p.returnStatus)) {
            steps = buildRefusedSteps(p.returnRefusedDate, p.merchantName);
        } else if (!TextUtils.isEmpty(p.returnStatus) && "complete".equals(p.repaymentStatus)) {
            steps = buildReturnPackageSteps(p.returnValidatedDate, p.returnReceivedPackagedDate);
            repaymentIndex = 2;
        } else if (isPendingState(p.status)) {
            steps = buildPendingSteps(order.creationDate, p.merchantName);
            repaymentIndex = 1;
        } else if (isValidatedState(p)) {
            steps = buildValidatedSteps(p.validationDate, p.merchantName);
            repaymentIndex = 1;
        } else if (isShippedState(p)) {
            steps = buildInTransitSteps(p);
            repaymentIndex = 2;
        } else if ("100".equals(p.status)) {
            steps = buildShippedSteps(p);
            repaymentIndex = 3;
        } else if ("2000".equals(p.status)) {
            steps = buildCancelledSteps(p.annulationDate, p.merchantName);
        }

        // Runs after whichever template was picked, so the repayment cut applies to return paths
        // and delivery paths alike.
        if ("complete".equals(p.repaymentStatus)) {
            steps = appendRepaymentStep(p.repaymentCompletedDate, p.repaymentAmount, steps, repaymentIndex);
        }

        return steps;
    }

    /**
     * Keeps the first index steps and appends the repayment step after them. subList returns a
     * view backed by steps, so the add inserts into steps at position index, and the returned view
     * holds index plus one entries. Example: in-transit steps [validated, shipped, deliveryOff]
     * with index 2 clear the shipped step's description and return [validated, shipped,
     * repayment]. For index 0, steps is never read and a new empty list is returned. For any
     * larger index, steps must hold at least index entries.
     */
    public final List<TrackerStep> appendRepaymentStep(String date, double amount, List<TrackerStep> steps, int index) {
        List<TrackerStep> newSteps = null;
        if (index > 0) {
            TrackerStep previousStep = steps.get(index - 1);
            // the last kept step loses its description before the repayment step is appended
            previousStep.description = null;

            newSteps = steps.subList(0, index);
            newSteps.add(repaymentStep(date, amount));
        }
        return newSteps == null ? new ArrayList<>() : newSteps;
    }

    /**
     * Only the first step carries a date and text. The shipping and delivery steps are undated
     * placeholders for stages not yet reached.
     */
    public final List<TrackerStep> buildPendingSteps(String creationDate, String merchantName) {
        List<TrackerStep> steps = new ArrayList<>(3);
        steps.add(pendingStep(creationDate, merchantName));
        steps.add(shippingOffStep());
        steps.add(deliveryOffStep());
        return steps;
    }

    /**
     * Same shape as the pending template, differing only in the first step's title, text and date
     * source.
     */
    public final List<TrackerStep> buildValidatedSteps(String validationDate, String merchantName) {
        List<TrackerStep> steps = new ArrayList<>(3);
        steps.add(validatedStep(validationDate, merchantName));
        steps.add(shippingOffStep());
        steps.add(deliveryOffStep());
        return steps;
    }

    /**
     * Here the validated step keeps only its date, while the shipped step carries the descriptive
     * text.
     */
    public final List<TrackerStep> buildInTransitSteps(OrderProduct p) {
        List<TrackerStep> steps = new ArrayList<>(3);
        steps.add(validatedDateStep(p.validationDate));
        steps.add(shippedStep(p));
        steps.add(deliveryOffStep());
        return steps;
    }

    /**
     * All three stages are dated, and the last one also shows the full shipping address, so
     * p.shippingAddress must be non-null.
     */
    public final List<TrackerStep> buildShippedSteps(OrderProduct p) {
        List<TrackerStep> steps = new ArrayList<>(3);
        steps.add(validatedDateStep(p.validationDate));
        steps.add(shippedDateStep(p.shippingDate));
        steps.add(deliveryStep(p.deliveryDate, p.shippingAddress));
        return steps;
    }

    /**
     * A single step with no placeholders after it.
     */
    public final List<TrackerStep> buildCancelledSteps(String cancelDate, String merchantName) {
        List<TrackerStep> steps = new ArrayList<>(1);
        steps.add(cancelledStep(cancelDate, merchantName));
        return steps;
    }

    /**
     * buildSteps leaves repaymentIndex at 0 for this template, so a completed repayment replaces
     * it with an empty list.
     */
    public final List<TrackerStep> buildRefusedSteps(String refuseDate, String merchantName) {
        List<TrackerStep> steps = new ArrayList<>(1);
        steps.add(refusedStep(refuseDate, merchantName));
        return steps;
    }

    /**
     * Both stages of a finished return, dated but without text. buildSteps sets index 2, so the
     * repayment step follows both.
     */
    public final List<TrackerStep> buildReturnPackageSteps(String validationDate, String receivedDate) {
        List<TrackerStep> steps = new ArrayList<>(2);
        steps.add(returnValidationDateStep(validationDate));
        steps.add(returnPackageDateStep(receivedDate));
        return steps;
    }

    /**
     * The request step is followed by placeholders for the package stage and the repayment stage.
     */
    public final List<TrackerStep> buildReturnRequestSteps(String requestDate) {
        List<TrackerStep> steps = new ArrayList<>(3);
        steps.add(returnRequestStep(requestDate));
        steps.add(returnPackageStep());
        steps.add(returnRepaymentStep());
        return steps;
    }

    public final List<TrackerStep> buildReturnValidationSteps(String validationDate, String merchantName) {
        List<TrackerStep> steps = new ArrayList<>(3);
        steps.add(returnValidationStep(validationDate, merchantName));
        steps.add(returnPackageStep());
        steps.add(returnRepaymentStep());
        return steps;
    }

    /**
     * Index 2 in buildSteps keeps the validation and reception steps and replaces the repayment
     * placeholder.
     */
    public final List<TrackerStep> buildReturnReceivedSteps(String validatedDate, String receivedDate, String merchantName) {
        List<TrackerStep> steps = new ArrayList<>(3);
        steps.add(returnValidationDateStep(validatedDate));
        steps.add(receptionStep(receivedDate, merchantName));
        steps.add(returnRepaymentStep());
        return steps;
    }

    /**
     * Codes 60 and 70 both count as pending. They are also part of the four codes accepted by
     * isDeliveryStatus.
     */
    public final boolean isPendingState(String status) {
        return "60".equals(status) || "70".equals(status);
    }

    /**
     * && binds tighter than ||, so this reads: status 80, or a repaid item without a return status
     * that has no shipping date.
     */
    public final boolean isValidatedState(OrderProduct p) {
        return "80".equals(p.status) || isRepaidWithoutReturn(p) && TextUtils.isEmpty(p.shippingDate);
    }

    /**
     * TextUtils.isEmpty treats both null and an empty string as no return status.
     */
    public final boolean isRepaidWithoutReturn(OrderProduct p) {
        return "complete".equals(p.repaymentStatus) && TextUtils.isEmpty(p.returnStatus);
    }

    public final boolean isShippedState(OrderProduct p) {
        // Same grouping as isValidatedState, but requiring a shipping date and excluding
        // delivered items. The two therefore split repaid items that have no return status by
        // whether they have shipped.
        return "90".equals(p.status)
                || isRepaidWithoutReturn(p) && !TextUtils.isEmpty(p.shippingDate) && !"100".equals(p.status);
    }

    /**
     * Any of these four codes makes statusFor show the estimated-delivery header. Codes 100 and
     * 2000 are handled by separate branches.
     */
    public final boolean isDeliveryStatus(String status) {
        return "60".equals(status)
                || "70".equals(status)
                || "80".equals(status)
                || "90".equals(status);
    }



    /**
     * The fixed headers pair a title with a bubble drawable: green for these return and repayment
     * states, red for refusal and cancellation.
     */
    public final StatusHeader returnRequestStatus() {
        return new StatusHeader(resources.getString(R.string.mobile_marketplace_orders_return_request_title), R.drawable.bg_bulle_green);
    }

    public final StatusHeader returnValidatedStatus() {
        return new StatusHeader(resources.getString(R.string.mobile_marketplace_orders_return_request_validation_title), R.drawable.bg_bulle_green);
    }

    public final StatusHeader packageProcessingStatus() {
        return new StatusHeader(resources.getString(R.string.mobile_marketplace_orders_package_processing_title), R.drawable.bg_bulle_green);
    }

    public final StatusHeader repaymentValidatedStatus() {
        return new StatusHeader(resources.getString(R.string.mobile_marketplace_orders_repayment_validation_title), R.drawable.bg_bulle_green);
    }

    public final StatusHeader returnRefusedStatus() {
        return new StatusHeader(resources.getString(R.string.mobile_marketplace_orders_return_refused_title), R.drawable.bg_bulle_red);
    }

    public final StatusHeader cancelledStatus() {
        return new StatusHeader(resources.getString(R.string.mobile_marketplace_orders_cancelled_status_title), R.drawable.bg_bulle_red);
    }

    public final StatusHeader deliveredStatus() {
        return new StatusHeader(resources.getString(R.string.mobile_marketplace_orders_package_delivered_text), R.drawable.bg_bulle_green);
    }

    /**
     * The only header with a countdown and a date range. A negative daysLeft selects the orange
     * bubble, and that includes the -1 returned for a missing or unparseable max date.
     * product.shippingAddress must be non-null.
     */
    public final StatusHeader createDeliveryStatus(OrderProduct product) {
        StatusHeader status = new StatusHeader();
        status.daysLeft = daysUntilDate(product.estimatedDeliveryDateMax);
        status.imageRes = status.daysLeft >= 0 ? R.drawable.bg_bulle_green : R.drawable.bg_bulle_orange;
        status.title = resources.getString(R.string.mobile_marketplace_orders_tracker_physical_delivery_title);
        status.deliveryDates = formatDeliveryRange(product.estimatedDeliveryDateMin, product.estimatedDeliveryDateMax);
        status.deliveryAddressName = formatDeliveryRecipient(product.shippingAddress.addressName);
        return status;
    }

    /**
     * Returns -1 when the date is null or cannot be parsed. Otherwise the sign of daysBetween's
     * result is flipped when today is after the parsed date. For example, a date three days past
     * yields -3 if daysBetween gives 3. The -1 sentinel then cannot be told apart from a date one
     * day past.
     */
    public final long daysUntilDate(String date) {
        long days = -1;
        if (date != null) {
            Date today = DateFormatter.now();
            Date deliveryDate = DateFormatter.parseDate(date);
            if (deliveryDate != null) {
                days = DateFormatter.daysBetween(today, deliveryDate);
                return today.after(deliveryDate) ? -days : days;
            }
        }
        return days;
    }

    public final String formatDeliveryRecipient(String addressName) {
        return resources.getFormattedString(R.string.mobile_marketplace_orders_tracker_physical_delivery_perso_text, addressName);
    }

    /**
     * Both bounds are reformatted to dd/MM/yyyy before being placed in the range text.
     */
    public final String formatDeliveryRange(String min, String max) {
        String minFormat = DateFormatter.formatDate(min, "dd/MM/yyyy");
        String maxFormat = DateFormatter.formatDate(max, "dd/MM/yyyy");
        return resources.getFormattedString(R.string.mobile_marketplace_orders_tracker_physical_delivery_text, minFormat, maxFormat);
    }

    /**
     * Icon and title only, with no date, marking a stage not yet reached.
     */
    public final TrackerStep shippingOffStep() {
        return createStep(R.drawable.ic_care_step_expedition, resources.getString(R.string.mobile_marketplace_orders_package_shipping_off_status_title));
    }

    public final TrackerStep deliveryOffStep() {
        return createStep(R.drawable.ic_care_step_delivery, resources.getString(R.string.mobile_marketplace_orders_package_delivery_off_status_title));
    }

    /**
     * The first steps of each template pass 0 as the icon rather than a drawable id.
     */
    public final TrackerStep pendingStep(String date, String merchantName) {
        return createDetailedStep(0, resources.getString(R.string.mobile_marketplace_orders_pending_status_title), date,
                resources.getFormattedString(R.string.mobile_marketplace_orders_pending_status_text, merchantName));
    }

    public final TrackerStep validatedStep(String date, String merchantName) {
        return createDetailedStep(0, resources.getString(R.string.mobile_marketplace_orders_validated_status_title), date,
                resources.getFormattedString(R.string.mobile_marketplace_orders_validated_status_text, merchantName));
    }

    public final TrackerStep validatedDateStep(String date) {
        return createDatedStep(0, resources.getString(R.string.mobile_marketplace_orders_validated_status_title), date);
    }

    /**
     * Tracked parcels get a fixed text. Otherwise the text names the merchant, the shipping date
     * and the estimated delivery window, with every date in dd/MM/yyyy.
     */
    public final TrackerStep shippedStep(OrderProduct p) {
        return createDetailedStep(R.drawable.ic_care_step_expedition,
                resources.getString(R.string.mobile_marketplace_orders_shipped_package_on_status_title), p.shippingDate,
                p.isTracked ? resources.getString(R.string.mobile_marketplace_orders_shipped_tracked_package_status_text)
                        : resources.getFormattedString(R.string.mobile_marketplace_orders_shipped_package_status_text,
                        p.merchantName,
                        DateFormatter.formatDate(p.shippingDate, "dd/MM/yyyy"),
                        DateFormatter.formatDate(p.estimatedDeliveryDateMin, "dd/MM/yyyy"),
                        DateFormatter.formatDate(p.estimatedDeliveryDateMax, "dd/MM/yyyy")));
    }

    public final TrackerStep shippedDateStep(String date) {
        return createDatedStep(R.drawable.ic_care_step_expedition,
                resources.getString(R.string.mobile_marketplace_orders_shipped_package_on_status_title), date);
    }

    /**
     * Both the title and the description read shippingAddress, so it must be non-null.
     */
    public final TrackerStep deliveryStep(String date, Address shippingAddress) {
        return createDetailedStep(R.drawable.ic_care_step_delivery, resources.getFormattedString(R.string.mobile_marketplace_orders_place_delivery_on_title, shippingAddress.addressName), date,
                formatAddress(shippingAddress));
    }

    /**
     * Three lines: full name, street, then zip code and city. Java string concatenation writes any
     * null field as the text null.
     */
    public final String formatAddress(Address address) {
        return address.firstName + " " + address.lastName + "\n" +
                address.address1 + "\n" +
                address.zipCode + " " + address.zipCity;
    }

    /**
     * The refunded amount goes through priceFormatter before being placed in the description.
     */
    public final TrackerStep repaymentStep(String date, double amount) {
        String description = resources.getFormattedString(R.string.mobile_marketplace_orders_repayment_complete_text, priceFormatter.formatPrice(amount));
        return createDetailedStep(R.drawable.ic_care_step_remb_valid_on_, resources.getString(R.string.mobile_marketplace_orders_repayment_validation_title),
                date, description);
    }

    public final TrackerStep cancelledStep(String cancelDate, String merchantName) {
        return createDetailedStep(0, resources.getString(R.string.mobile_marketplace_orders_cancelled_status_title), cancelDate,
                resources.getFormattedString(R.string.mobile_marketplace_orders_cancelled_status_text, merchantName));
    }

    public final TrackerStep refusedStep(String refuseDate, String merchantName) {
        String title = resources.getString(R.string.mobile_marketplace_orders_return_refused);
        String description = resources.getFormattedString(R.string.mobile_marketplace_orders_return_refused_text, merchantName);
        return createDetailedStep(0, title, refuseDate, description);
    }

    /**
     * Both texts are fixed strings. Unlike most first steps, this one takes no merchant name.
     */
    public final TrackerStep returnRequestStep(String requestDate) {
        return createDetailedStep(0, resources.getString(R.string.mobile_marketplace_orders_return_request_recorded),
                requestDate, resources.getString(R.string.mobile_marketplace_orders_return_request_recorded_text));
    }

    public final TrackerStep returnValidationStep(String date, String merchantName) {
        return createDetailedStep(0, resources.getString(R.string.mobile_marketplace_orders_return_validation), date,
                resources.getFormattedString(R.string.mobile_marketplace_orders_seller_validation_request_text, merchantName));
    }

    public final TrackerStep returnValidationDateStep(String validationDate) {
        return createDatedStep(0, resources.getString(R.string.mobile_marketplace_orders_return_validation), validationDate);
    }

    public final TrackerStep returnPackageStep() {
        return createStep(R.drawable.ic_care_step_retour, resources.getString(R.string.mobile_marketplace_orders_return_package));
    }

    public final TrackerStep returnPackageDateStep(String date) {
        return createDatedStep(R.drawable.ic_care_step_retour, resources.getString(R.string.mobile_marketplace_orders_return_package), date);
    }

    /**
     * The reception date appears twice: raw as the step date, and as dd/MM/yyyy inside the text
     * next to the merchant name.
     */
    public final TrackerStep receptionStep(String date, String merchantName) {
        String title = resources.getString(R.string.mobile_marketplace_orders_reception_validation_package);
        String description = resources.getFormattedString(R.string.mobile_marketplace_orders_reception_package_date, DateFormatter.formatDate(date, "dd/MM/yyyy"), merchantName);
        return createDetailedStep(R.drawable.ic_care_step_retour, title, date, description);
    }

    /**
     * Placeholder for the refund stage. It is replaced by repaymentStep when buildSteps cuts the
     * list at repaymentIndex.
     */
    public final TrackerStep returnRepaymentStep() {
        return createStep(R.drawable.ic_care_step_remboursement, resources.getString(R.string.mobile_marketplace_orders_return_repayment));
    }

    /**
     * Base of the factory chain. createDatedStep adds a date and createDetailedStep adds a
     * description on top, so each step sets only the fields it needs and leaves the rest at their
     * defaults.
     */
    public final TrackerStep createStep(int icon, String title) {
        TrackerStep step = new TrackerStep();
        step.iconRes = icon;
        step.title = title;
        return step;
    }

    public final TrackerStep createDatedStep(int icon, String title, String date) {
        TrackerStep step = createStep(icon, title);
        step.date = date;
        return step;
    }

    public final TrackerStep createDetailedStep(int icon, String title, String date, String description) {
        TrackerStep step = createDatedStep(icon, title, date);
        step.description = description;
        return step;
    }
}
