/*
 * Builds a share message for an operation and opens the system share chooser with it.
 * shareOperation parses the end date, reads the member's first name and builds the operation link
 * from the server URL. It then fills one of two message templates, depending on whether the date
 * parsed, and passes the result with a subject to startShareIntent. startShareIntent wraps the
 * subject and text in an ACTION_SEND intent.
 */
package com.garrinia.business.share;

import android.content.Context;
import android.content.Intent;

import com.garrinia.R;
import com.garrinia.config.server.ServerConfig;
import com.garrinia.core.utils.DateFormatter;
import com.garrinia.datasource.MemberDataSource;
import com.garrinia.utils.ResourceProvider;

import java.util.Date;

public class ShareUtils {

    public static String buildOperationLink(Context context, int operationId) {
        return context.getString(R.string.operation_link, ServerConfig.getInstance().getServerUrl(), operationId);
    }

    public static void shareOperation(Context context, int operationId, String name, String endDate) {

        // When this yields null, the template without an end date is used below.
        Date date = DateFormatter.parseDate(endDate);
        String username = MemberDataSource.getMember().firstName;
        String templateDate = ResourceProvider.getString(R.string.mobile_sales_home_text_date_format, context);
        String link = buildOperationLink(context, operationId);

        String message;

        if (date != null) {
            // A null name is replaced with an empty string, so the template never receives null.
            String nonNullName = (name == null) ? "" : name;
            message = ResourceProvider.getFormattedString(R.string.mobile_sales_product_sponsor_text_share_operation, context, nonNullName, link, DateFormatter.formatDate(date, templateDate), username);
        } else {
            String nonNullName = (name == null) ? "" : name;
            message = ResourceProvider.getFormattedString(R.string.mobile_sales_product_native_sharing_product_endless_text, context, nonNullName, link, username);
        }
        // The subject template gets an empty string as its only argument.
        String subject = ResourceProvider.getFormattedString(R.string.mobile_sales_product_sponsor_subject_share_operation, context, "");
        startShareIntent(context, subject, message);
    }

    public static void startShareIntent(Context context, String subject, String message) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, message);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // The plain text type lets any app that accepts shared text be offered in the chooser.
        sendIntent.setType("text/plain");
        context.startActivity(Intent.createChooser(sendIntent, ResourceProvider.getString(R.string.mobile_sales_product_sponsor_title_share, context)));
    }
}
