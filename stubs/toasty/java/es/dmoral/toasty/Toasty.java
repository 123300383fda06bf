/*
 * Stand-in for the Toasty library (es.dmoral.toasty), which no registry here serves.
 * Holds only the members the app calls: normal(), custom() and LENGTH_SHORT. Each returns a real
 * android.widget.Toast made with Toast.makeText that shows the message; the icon and tint that
 * custom() takes are not drawn.
 */
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

public final class Toasty {

    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;

    private Toasty() {
    }

    @NonNull
    public static Toast normal(@NonNull Context context, @NonNull CharSequence message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }

    @NonNull
    public static Toast custom(@NonNull Context context, @NonNull CharSequence message, @DrawableRes int icon,
                               @ColorRes int tintColor, int duration, boolean withIcon, boolean shouldTint) {
        return Toast.makeText(context, message, duration);
    }

    @NonNull
    public static Toast custom(@NonNull Context context, @StringRes int message, @DrawableRes int icon,
                               @ColorRes int tintColor, int duration, boolean withIcon, boolean shouldTint) {
        return custom(context, context.getString(message), icon, tintColor, duration, withIcon, shouldTint);
    }
}
