/*
 * Turns inset changes on a view into animated transitions when the platform callback is not used.
 * Each pass compares the new insets with lastInsets one type bit at a time. It then builds a vg1
 * animation whose interpolator and duration depend on which bits grew or shrank, and starts a
 * 0-to-1 ValueAnimator through listeners attached to the view. lastInsets is the only state
 * carried between passes.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.animation.Interpolator;

import java.util.Objects;

/** WindowInsets 监听器：插入区域变化时派发动画回调. */
public final class WindowInsetsApplier implements View.OnApplyWindowInsetsListener {
    public final mg1 callback;
    public oh1 lastInsets;

    public WindowInsetsApplier(View view, mg1 cb) {
        callback = cb;
        int flags = InsetsAnimationHelper.DEFAULT_FLAGS;
        oh1 root = mf1.a(view);
        int sdk = Build.VERSION.SDK_INT;
        // Seeds lastInsets from the view's root insets through a class picked by API level (34,
        // 31, 30, 29, else); with no root insets it stays null until the first laid-out pass fills
        // it.
        lastInsets = root != null
                ? (sdk >= 34 ? new ah1(root)
                        : sdk >= 31 ? new zg1(root) : sdk >= 30 ? new yg1(root) : sdk >= 29 ? new xg1(root) : new wg1(root)).b()
                : null;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        // Before layout nothing is animated; the insets are only recorded so the first real pass
        // has a baseline.
        if (!view.isLaidOut()) {
            lastInsets = oh1.c(insets, view);
            return (view.getTag(2131034205) != null) ? insets : view.onApplyWindowInsets(insets);
        }

        oh1 newInsets = oh1.c(insets, view);
        kh1 impl = newInsets.a;

        if (lastInsets == null) {
            int flags = InsetsAnimationHelper.DEFAULT_FLAGS;
            lastInsets = mf1.a(view);
        }

        if (lastInsets == null) {
            lastInsets = newInsets;
        } else {
            mg1 current = rg1.j(view);
            // If the mg1 read back by rg1.j already holds these insets, the pass returns early and
            // leaves lastInsets unchanged.
            if (current != null && Objects.equals(current.e, newInsets)) {
                return (view.getTag(2131034205) != null) ? insets : view.onApplyWindowInsets(insets);
            }

            int[] typesShown = new int[1];
            int[] typesHidden = new int[1];
            oh1 oldInsets = lastInsets;

            // Walks the type bits 1 through 512.
            for (int type = 0b0001; type <= 0b1000000000; type <<= 1) {
                h60 newInsetsType = impl.f(type);
                h60 oldInsetsType = oldInsets.a.f(type);

                // A type is shown when some side grew and none shrank, and hidden when some side
                // shrank and none grew. A type whose top goes from 0 to 24 is shown; one with
                // mixed growth and shrinkage is ignored.
                boolean newHasInsets = newInsetsType.a > oldInsetsType.a ||
                                       newInsetsType.b > oldInsetsType.b ||
                                       newInsetsType.c > oldInsetsType.c ||
                                       newInsetsType.d > oldInsetsType.d;
                boolean oldHasInsets = newInsetsType.a < oldInsetsType.a ||
                                       newInsetsType.b < oldInsetsType.b ||
                                       newInsetsType.c < oldInsetsType.c ||
                                       newInsetsType.d < oldInsetsType.d;

                if (newHasInsets != oldHasInsets) {
                    if (newHasInsets) {
                        typesShown[0] |= type;
                    } else {
                        typesHidden[0] |= type;
                    }
                }
            }

            int changedTypes = typesShown[0] | typesHidden[0];
            if (changedTypes == 0) {
                lastInsets = newInsets;
                return (view.getTag(2131034205) != null) ? insets : view.onApplyWindowInsets(insets);
            }

            oh1 oldInputMethods = lastInsets;
            Interpolator interpolator = null;
            // Interpolator precedence is bit 8 shown, then bit 8 hidden, then any of bits 1, 2, 4
            // or 512 shown, then hidden; other types leave it null.
            if ((typesShown[0] & 0b0001000) != 0) {
                interpolator = rg1.e;
            } else if ((typesHidden[0] & 0b0001000) != 0) {
                interpolator = rg1.f;
            } else if ((typesShown[0] & 0b1000000111) != 0) {
                interpolator = rg1.g;
            } else if ((typesHidden[0] & 0b1000000111) != 0) {
                interpolator = rg1.h;
            }

            // Any change in bit 8 shortens the animation to 160 ms instead of 250 ms.
            long duration = (changedTypes & 0b0001000) != 0 ? 160 : 250;
            vg1 animation = new vg1(changedTypes, interpolator, duration);
            animation.a.e(0.0f);
            ValueAnimator animator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f})
                    .setDuration(animation.a.b());

            h60 showInfo = impl.f(changedTypes);
            h60 hideInfo = oldInputMethods.a.f(changedTypes);
            // Bounds are the per-side minimum and maximum of old and new insets over all changed
            // types; for example, bottom values of 0 and 300 give 0 and 300.
            h60 lowerBound = h60.c(
                    Math.min(showInfo.a, hideInfo.a),
                    Math.min(showInfo.b, hideInfo.b),
                    Math.min(showInfo.c, hideInfo.c),
                    Math.min(showInfo.d, hideInfo.d));
            h60 upperBound = h60.c(
                    Math.max(showInfo.a, hideInfo.a),
                    Math.max(showInfo.b, hideInfo.b),
                    Math.max(showInfo.c, hideInfo.c),
                    Math.max(showInfo.d, hideInfo.d));
            b60 bounds = new b60(28, lowerBound, upperBound);

            rg1.g(view, animation, newInsets, false);
            vg1 animationFinal = animation;
            animator.addUpdateListener(new ng1(animationFinal, newInsets, oldInputMethods, changedTypes, view));
            animator.addListener(new og1(animationFinal, view));

            pg1 pending = new pg1(view, animationFinal, bounds, animator);
            gm0 attachListener = new gm0(view, pending);
            view.getViewTreeObserver().addOnPreDrawListener(attachListener);
            view.addOnAttachStateChangeListener(attachListener);

            // Updating the baseline after scheduling means the next pass compares against these
            // insets.
            lastInsets = newInsets;
        }

        // When tag 2131034205 is set, the insets are returned unchanged; otherwise the view
        // applies them itself.
        if (view.getTag(2131034205) != null) {
            return insets;
        }
        return view.onApplyWindowInsets(insets);
    }
}
