/*
 * Checks that a row layout holds every child view it needs, then returns a holder that keeps only
 * a few of them. bind walks a fixed list of child ids. Each lookup is nested inside the success of
 * the one before it. The holder is built only after every lookup has returned a view. On the way,
 * bind wraps one included child in a nested LayoutLoadingBinding. The holder keeps the root, four
 * option containers and that loading binding, and getRoot returns the root that bind was given.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

/**
 * Instances come only from bind, because the constructor is private. So a holder exists only when
 * every required child was found, and its root and four option fields are never null. Code that
 * needs a view from this row gets it through these fields after bind has returned, not by
 * searching the tree again.
 */
public final class ContentRowBinding implements ViewBinding {
    /**
     * This is the view passed to bind, cast to ConstraintLayout. Every other field was found
     * beneath it, and getRoot hands it back unchanged.
     */
    public final ConstraintLayout rootView;
    /**
     * The four option containers are looked up by named R.id constants, while every other lookup
     * in bind uses a literal id. A missing option container fails bind in the same way as any
     * other child.
     */
    public final ConstraintLayout beginnerOption;
    public final ConstraintLayout standardOption;
    public final ConstraintLayout advancedOption;
    public final ConstraintLayout customOptionEdit;
    /**
     * This is the child binding built from the included view found just before value. It is
     * created inside bind, so its own construction has already finished by the time this holder
     * exists.
     */
    public final LayoutLoadingBinding loadingLayout;

    /**
     * Receives every view bind found, in bind's lookup order, but stores only the root, the four
     * option containers and the loading binding. The other arguments are not kept. A view that has
     * to be reached later therefore needs a new field and an assignment here. Many neighbouring
     * parameters share a type, such as ImageView or TextView. A call that swaps two of them still
     * compiles and wires the wrong view.
     */
    private ContentRowBinding(ConstraintLayout rootView, ImageView icon1, ImageView icon2, ImageView icon3,
            ImageView icon4, ImageView icon5, ImageView icon6, ImageView icon7, ImageView icon8, ImageView icon9,
            ImageView icon10, ImageView actionIcon, TextView actionLabel, ConstraintLayout beginnerOption,
            LinearLayout actionRow, TextView actionText, LinearLayout actionTextLayout, ImageView bottomIcon,
            TextView bottomLabel, ConstraintLayout standardOption, LinearLayout bottomRow, TextView bottomText,
            LinearLayout bottomTextLayout, ConstraintLayout advancedOption, TextView description,
            ImageView descriptionIcon, LinearLayout descriptionLayout, TextView descriptionText,
            MaterialButton moreButton, ConstraintLayout rootLayout, LinearLayout secondRow, TextView secondRowText,
            TextView status, ImageView statusIcon, TextView statusLabel, ConstraintLayout customOptionEdit,
            LinearLayout statusRow, TextView statusText, LinearLayout statusTextLayout, TextView title,
            LayoutLoadingBinding loadingLayout, TextView value) {
        // rootView receives the first argument. bind passes rootLayout there, which is the very
        // view it was given, cast to ConstraintLayout.
        this.rootView = rootView;
        this.beginnerOption = beginnerOption;
        this.standardOption = standardOption;
        this.advancedOption = advancedOption;
        this.customOptionEdit = customOptionEdit;
        // The loading binding is stored as bind built it, so the caller reaches the included
        // layout's views through this field and not through the row's own fields.
        this.loadingLayout = loadingLayout;
    }

    // Looks up every required child view; the id of the first missing one is reported.
    public static ContentRowBinding bind(View view) {
        // i always holds the id of the lookup in progress. It is written before each
        // findChildViewById call, so when a lookup returns null and control falls out of the nest,
        // i names the missing view. Starting i at the first id covers a failure on icon1, where no
        // other assignment has run yet.
        int i = 2131296257;
        // findChildViewById searches the children beneath view and returns null when none has this
        // id. The cast of null is still null, so the check below catches the missing case. If a
        // child has this id but another type, the cast throws ClassCastException, and the
        // missing-view message at the end is never reached.
        ImageView icon1 = (ImageView) ViewBindings.findChildViewById(view, 2131296257);
        // Each success opens the next block, and a failure skips all the lookups that follow, so
        // their ids are never searched. For example, if icon1 and icon2 are found but icon3 is
        // not, i is 2131296259 when control reaches the exception at the end.
        if (icon1 != null) {
            i = 2131296258;
            ImageView icon2 = (ImageView) ViewBindings.findChildViewById(view, 2131296258);
            if (icon2 != null) {
                i = 2131296259;
                ImageView icon3 = (ImageView) ViewBindings.findChildViewById(view, 2131296259);
                if (icon3 != null) {
                    i = 2131296260;
                    ImageView icon4 = (ImageView) ViewBindings.findChildViewById(view, 2131296260);
                    if (icon4 != null) {
                        // Each literal id must equal the id the layout gives this child. If a
                        // value here no longer matches, the lookup returns null and bind throws
                        // with the name of that id. If no resource has the id at all,
                        // getResourceName fails instead.
                        i = 2131296263;
                        ImageView icon5 = (ImageView) ViewBindings.findChildViewById(view, 2131296263);
                        if (icon5 != null) {
                            i = 2131296264;
                            ImageView icon6 = (ImageView) ViewBindings.findChildViewById(view, 2131296264);
                            if (icon6 != null) {
                                i = 2131296274;
                                ImageView icon7 = (ImageView) ViewBindings.findChildViewById(view, 2131296274);
                                if (icon7 != null) {
                                    i = 2131296275;
                                    ImageView icon8 = (ImageView) ViewBindings.findChildViewById(view, 2131296275);
                                    if (icon8 != null) {
                                        i = 2131296276;
                                        ImageView icon9 = (ImageView) ViewBindings.findChildViewById(view, 2131296276);
                                        if (icon9 != null) {
                                            i = 2131296277;
                                            ImageView icon10 = (ImageView) ViewBindings.findChildViewById(view, 2131296277);
                                            if (icon10 != null) {
                                                // The lookups from here on follow the same three
                                                // steps: set i, search, test for null. A new lookup
                                                // added anywhere in the chain needs all three, or a
                                                // failure reports the id of the previous lookup.
                                                i = 2131296354;
                                                ImageView actionIcon = (ImageView) ViewBindings.findChildViewById(view, 2131296354);
                                                if (actionIcon != null) {
                                                    i = 2131296355;
                                                    TextView actionLabel = (TextView) ViewBindings.findChildViewById(view, 2131296355);
                                                    if (actionLabel != null) {
                                                        // For the option containers, i is set from the same
                                                        // R.id constant that is searched for. This keeps the
                                                        // reported id and the lookup in step, even if the
                                                        // constant's value changes.
                                                        i = com.evnelio.app.R.id.pomodoro_option_beginner;
                                                        // beginnerOption is one of the four views the holder
                                                        // keeps. It still has to pass the same null test
                                                        // before the chain goes on to actionRow.
                                                        ConstraintLayout beginnerOption = (ConstraintLayout) ViewBindings.findChildViewById(view, com.evnelio.app.R.id.pomodoro_option_beginner);
                                                        if (beginnerOption != null) {
                                                            i = 2131296357;
                                                            LinearLayout actionRow = (LinearLayout) ViewBindings.findChildViewById(view, 2131296357);
                                                            if (actionRow != null) {
                                                                i = 2131296358;
                                                                TextView actionText = (TextView) ViewBindings.findChildViewById(view, 2131296358);
                                                                if (actionText != null) {
                                                                    i = 2131296359;
                                                                    LinearLayout actionTextLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131296359);
                                                                    if (actionTextLayout != null) {
                                                                        i = 2131296435;
                                                                        ImageView bottomIcon = (ImageView) ViewBindings.findChildViewById(view, 2131296435);
                                                                        if (bottomIcon != null) {
                                                                            i = 2131296436;
                                                                            TextView bottomLabel = (TextView) ViewBindings.findChildViewById(view, 2131296436);
                                                                            if (bottomLabel != null) {
                                                                                // The standard option is checked in the same way. If
                                                                                // it is missing, bind reports its name even though
                                                                                // icon1 through bottomLabel were all found.
                                                                                i = com.evnelio.app.R.id.pomodoro_option_standard;
                                                                                ConstraintLayout standardOption = (ConstraintLayout) ViewBindings.findChildViewById(view, com.evnelio.app.R.id.pomodoro_option_standard);
                                                                                if (standardOption != null) {
                                                                                    i = 2131296438;
                                                                                    LinearLayout bottomRow = (LinearLayout) ViewBindings.findChildViewById(view, 2131296438);
                                                                                    if (bottomRow != null) {
                                                                                        i = 2131296439;
                                                                                        TextView bottomText = (TextView) ViewBindings.findChildViewById(view, 2131296439);
                                                                                        if (bottomText != null) {
                                                                                            i = 2131296440;
                                                                                            LinearLayout bottomTextLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131296440);
                                                                                            if (bottomTextLayout != null) {
                                                                                                // The advanced option is the third kept container.
                                                                                                // The chain only reaches it after both the beginner
                                                                                                // and standard options are present.
                                                                                                i = com.evnelio.app.R.id.pomodoro_option_advanced;
                                                                                                ConstraintLayout advancedOption = (ConstraintLayout) ViewBindings.findChildViewById(view, com.evnelio.app.R.id.pomodoro_option_advanced);
                                                                                                if (advancedOption != null) {
                                                                                                    i = 2131296706;
                                                                                                    TextView description = (TextView) ViewBindings.findChildViewById(view, 2131296706);
                                                                                                    if (description != null) {
                                                                                                        i = 2131296707;
                                                                                                        ImageView descriptionIcon = (ImageView) ViewBindings.findChildViewById(view, 2131296707);
                                                                                                        if (descriptionIcon != null) {
                                                                                                            i = 2131296708;
                                                                                                            LinearLayout descriptionLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131296708);
                                                                                                            if (descriptionLayout != null) {
                                                                                                                i = 2131296709;
                                                                                                                TextView descriptionText = (TextView) ViewBindings.findChildViewById(view, 2131296709);
                                                                                                                if (descriptionText != null) {
                                                                                                                    // moreButton is the last lookup before the root is
                                                                                                                    // cast. It is typed MaterialButton, so a plain
                                                                                                                    // Button under this id fails the cast and does not
                                                                                                                    // return null.
                                                                                                                    i = 2131297044;
                                                                                                                    MaterialButton moreButton = (MaterialButton) ViewBindings.findChildViewById(view, 2131297044);
                                                                                                                    if (moreButton != null) {
                                                                                                                        // The root itself is cast instead of searched for.
                                                                                                                        // It cannot come back null, so i is not updated for
                                                                                                                        // it. If the root is not a ConstraintLayout, this
                                                                                                                        // line throws ClassCastException and no later lookup
                                                                                                                        // runs.
                                                                                                                        ConstraintLayout rootLayout = (ConstraintLayout) view;
                                                                                                                        // The lookups resume here with i set before each
                                                                                                                        // search, exactly as before the root cast.
                                                                                                                        i = 2131297267;
                                                                                                                        LinearLayout secondRow = (LinearLayout) ViewBindings.findChildViewById(view, 2131297267);
                                                                                                                        if (secondRow != null) {
                                                                                                                            i = 2131297268;
                                                                                                                            TextView secondRowText = (TextView) ViewBindings.findChildViewById(view, 2131297268);
                                                                                                                            if (secondRowText != null) {
                                                                                                                                i = 2131297344;
                                                                                                                                TextView status = (TextView) ViewBindings.findChildViewById(view, 2131297344);
                                                                                                                                if (status != null) {
                                                                                                                                    i = 2131297465;
                                                                                                                                    ImageView statusIcon = (ImageView) ViewBindings.findChildViewById(view, 2131297465);
                                                                                                                                    if (statusIcon != null) {
                                                                                                                                        i = 2131297466;
                                                                                                                                        TextView statusLabel = (TextView) ViewBindings.findChildViewById(view, 2131297466);
                                                                                                                                        if (statusLabel != null) {
                                                                                                                                            // The custom edit container is the fourth kept view.
                                                                                                                                            // Like the other three, it is looked up by a named
                                                                                                                                            // constant, and that same constant is what gets
                                                                                                                                            // reported if it is absent.
                                                                                                                                            i = com.evnelio.app.R.id.pomodoro_option_custom_edit;
                                                                                                                                            ConstraintLayout customOptionEdit = (ConstraintLayout) ViewBindings.findChildViewById(view, com.evnelio.app.R.id.pomodoro_option_custom_edit);
                                                                                                                                            if (customOptionEdit != null) {
                                                                                                                                                i = 2131297468;
                                                                                                                                                LinearLayout statusRow = (LinearLayout) ViewBindings.findChildViewById(view, 2131297468);
                                                                                                                                                if (statusRow != null) {
                                                                                                                                                    i = 2131297469;
                                                                                                                                                    TextView statusText = (TextView) ViewBindings.findChildViewById(view, 2131297469);
                                                                                                                                                    if (statusText != null) {
                                                                                                                                                        i = 2131297470;
                                                                                                                                                        LinearLayout statusTextLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131297470);
                                                                                                                                                        if (statusTextLayout != null) {
                                                                                                                                                            // title is a required TextView. Its null check gates
                                                                                                                                                            // the included loading view and value, which come
                                                                                                                                                            // after it.
                                                                                                                                                            i = 2131297513;
                                                                                                                                                            TextView title = (TextView) ViewBindings.findChildViewById(view, 2131297513);
                                                                                                                                                            if (title != null) {
                                                                                                                                                                i = 2131297517;
                                                                                                                                                                // The included layout is fetched as a plain View,
                                                                                                                                                                // because only its presence is tested here. Its own
                                                                                                                                                                // children are handled by the nested binding created
                                                                                                                                                                // below.
                                                                                                                                                                View loadingView = ViewBindings.findChildViewById(view, 2131297517);
                                                                                                                                                                if (loadingView != null) {
                                                                                                                                                                    // The nested binding is built as soon as the
                                                                                                                                                                    // included view is found, before value is looked up.
                                                                                                                                                                    // If value then turns out to be missing, this
                                                                                                                                                                    // binding is discarded along with everything else
                                                                                                                                                                    // found so far.
                                                                                                                                                                    LayoutLoadingBinding loadingLayout = LayoutLoadingBinding.bind(loadingView);
                                                                                                                                                                    i = 2131297520;
                                                                                                                                                                    // value is the final required child. i was set just
                                                                                                                                                                    // above, so its id is the one reported if it is
                                                                                                                                                                    // absent.
                                                                                                                                                                    TextView value = (TextView) ViewBindings.findChildViewById(view, 2131297520);
                                                                                                                                                                    if (value != null) {
                                                                                                                                                                        // Reached only when every lookup and cast succeeded.
                                                                                                                                                                        // rootLayout is passed twice, first as the stored
                                                                                                                                                                        // root and again in its own slot. The argument order
                                                                                                                                                                        // must match the constructor's parameter order
                                                                                                                                                                        // exactly.
                                                                                                                                                                        return new ContentRowBinding(rootLayout, icon1, icon2, icon3,
                                                                                                                                                                                icon4, icon5, icon6, icon7, icon8, icon9, icon10,
                                                                                                                                                                                actionIcon, actionLabel, beginnerOption, actionRow,
                                                                                                                                                                                actionText, actionTextLayout, bottomIcon, bottomLabel,
                                                                                                                                                                                standardOption, bottomRow, bottomText, bottomTextLayout,
                                                                                                                                                                                advancedOption, description, descriptionIcon,
                                                                                                                                                                                descriptionLayout, descriptionText, moreButton,
                                                                                                                                                                                rootLayout, secondRow, secondRowText, status,
                                                                                                                                                                                statusIcon, statusLabel, customOptionEdit, statusRow,
                                                                                                                                                                                statusText, statusTextLayout, title, loadingLayout,
                                                                                                                                                                                value);
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup came back null, with i holding that lookup's id.
        // getResourceName turns the id into its package:type/name form. For an id with no resource
        // it throws Resources.NotFoundException, which replaces the message below.
        String resourceName = view.getResources().getResourceName(i);
        // Callers of bind see a missing child as a NullPointerException. The message is a fixed
        // prefix followed by the resource name, so the text alone identifies which view in the
        // layout is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * This satisfies ViewBinding by returning the same view that bind received. Generic code can
     * then attach or inspect the row without knowing any of its children.
     */
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
