/*
 * Binds a screen of three selectable offer cards to an FLPPremiumViewModel through Android data
 * binding. The constructor maps the inflated views into slots and schedules a first pass. The
 * onChange methods turn LiveData notifications into bits of dirtyFlags. executeBindings takes and
 * clears those bits, re-reads each LiveData whose bit or a global bit is set, and writes only the
 * views that depend on it. Each card mirrors one Boolean selection flag of the view model, and
 * onItemClick rewrites those flags when the primary or tertiary card is tapped. The onChange
 * methods, setViewModel, invalidateAll and executeBindings change dirtyFlags only while holding
 * the binding's monitor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.evnelio.app.R;
import com.evnelio.app.viewmodel.FLPPremiumViewModel;
import com.evnelio.app.viewmodel.ListItem;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.listeners.ClickHandler;

/**
 * As the ClickListener, this binding receives taps from the three ClickHandlers created in the
 * constructor; their ids 1, 3 and 2 match the three cases that onItemClick handles.
 */
public class PremiumBinding extends FragmentPremiumBinding implements ClickHandler.ClickListener {

    /**
     * Maps the layout ids of views found by id to slots 22 to 59 of the 60-entry array that
     * mapBindings fills. Slots 0 to 21 are the views the constructor takes by index and clears
     * tags on. Several of these id-mapped slots go straight to the base constructor, for example
     * bindings[59] as a MaterialButton and bindings[23] as a ConstraintLayout, so moving or
     * retyping one of these views in the layout changes what the base class receives.
     */
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    static {
        VIEW_ID_MAP.put(R.id.bg, 22);
        VIEW_ID_MAP.put(R.id.btnRestore, 23);
        VIEW_ID_MAP.put(R.id.btnPrimary, 24);
        VIEW_ID_MAP.put(R.id.btnPrimaryBg, 25);
        VIEW_ID_MAP.put(R.id.cmpPrimary, 26);
        VIEW_ID_MAP.put(R.id.infoPrimary1, 27);
        VIEW_ID_MAP.put(R.id.iconPrimary1, 28);
        VIEW_ID_MAP.put(R.id.labelPrimary1, 29);
        VIEW_ID_MAP.put(R.id.iconPrimary2, 30);
        VIEW_ID_MAP.put(R.id.labelPrimary2, 31);
        VIEW_ID_MAP.put(R.id.iconPrimary3, 32);
        VIEW_ID_MAP.put(R.id.labelPrimary3, 33);
        VIEW_ID_MAP.put(R.id.iconPrimary4, 34);
        VIEW_ID_MAP.put(R.id.labelPrimary4, 35);
        VIEW_ID_MAP.put(R.id.iconPrimary5, 36);
        VIEW_ID_MAP.put(R.id.labelPrimary5, 37);
        VIEW_ID_MAP.put(R.id.iconPrimary6, 38);
        VIEW_ID_MAP.put(R.id.labelPrimary6, 39);
        VIEW_ID_MAP.put(R.id.iconPrimary7, 40);
        VIEW_ID_MAP.put(R.id.labelPrimary7, 41);
        VIEW_ID_MAP.put(R.id.iconPrimary8, 42);
        VIEW_ID_MAP.put(R.id.labelPrimary8, 43);
        VIEW_ID_MAP.put(R.id.iconPrimary9, 44);
        VIEW_ID_MAP.put(R.id.labelPrimary9, 45);
        VIEW_ID_MAP.put(R.id.iconPrimary10, 46);
        VIEW_ID_MAP.put(R.id.labelPrimary10, 47);
        VIEW_ID_MAP.put(R.id.iconPrimary11, 48);
        VIEW_ID_MAP.put(R.id.labelPrimary11, 49);
        VIEW_ID_MAP.put(R.id.iconPrimary12, 50);
        VIEW_ID_MAP.put(R.id.labelPrimary12, 51);
        VIEW_ID_MAP.put(R.id.iconPrimary13, 52);
        VIEW_ID_MAP.put(R.id.labelPrimary13, 53);
        VIEW_ID_MAP.put(R.id.infoPrimary14, 54);
        VIEW_ID_MAP.put(R.id.labelPrimary14, 55);
        VIEW_ID_MAP.put(R.id.infoPrimary15, 56);
        VIEW_ID_MAP.put(R.id.labelPrimary15, 57);
        VIEW_ID_MAP.put(R.id.divider, 58);
        VIEW_ID_MAP.put(R.id.back, 59);
    }

    // views
    public final MaterialCardView cardPrimary;
    /**
     * These fields, together with cardPrimary, hold slots 19, 21, 4, 9 and 14, which are the only
     * tagged slots that the base constructor does not receive.
     */
    public final TextView titleText;
    public final ProgressBar progressBar;
    public final MaterialCardView cardSecondary;
    public final MaterialCardView cardTertiary;
    // bound views whose slots the base constructor does not keep
    private final View processingIndicator;
    private final View offer2Unavailable;
    private final View offer2Available;
    private final MaterialCardView secondaryBadge;
    private final TextView secondaryTitle;
    private final TextView monthlyBadge;
    private final TextView secondaryLabel;
    private final MaterialCardView tertiaryBadge;
    private final TextView tertiaryTitle;
    private final TextView offer2BadgeLabel;
    private final TextView tertiaryLabel;
    private final MaterialCardView primaryBadge;
    private final TextView primaryTitle;
    private final TextView introEligibleLabel;
    private final TextView primaryLabel;
    /**
     * Shows offer1Details, and is the only view whose visibility depends on two LiveData values,
     * isLoading and the slot-17 reading of offer1Visible.
     */
    private final TextView offer1DetailsView;
    // listeners
    public final ClickHandler secondaryClickHandler;
    public final ClickHandler primaryClickHandler;
    public final ClickHandler tertiaryClickHandler;

    /**
     * Pending work as bits. Bits 0 to 20 (0x1 to 0x100000) mark the LiveData slot with the same
     * number as changed, 0x200000 marks a new view model, and 0x400000 asks for a full rebind.
     * executeBindings copies and zeroes this field, then adds higher bits only to its local copy.
     * The constructor replaces the initial -1 with 0x400000.
     */
    public long dirtyFlags = -1L;

    /**
     * mapBindings walks the inflated root and returns 60 view slots. Tagged views fill 0 to 21 and
     * the views named in VIEW_ID_MAP fill 22 to 59. The null argument means no included layouts
     * are mapped.
     */
    public PremiumBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 60, null, VIEW_ID_MAP));
    }
    /**
     * Takes the filled array as a parameter so it can be handed to super() as the first statement,
     * which Java requires before any field of this class is assigned. That requirement is why the
     * public constructor delegates through this one instead of mapping the views itself.
     */
    private PremiumBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 21 matches the observed slots 0 to 20 handled in onFieldChange().
        super(bindingComponent, root, 21
            , (android.widget.ImageButton) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[59]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[58]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (com.google.android.material.button.MaterialButton) bindings[18]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (com.google.android.material.card.MaterialCardView) bindings[3]
            , (com.google.android.material.card.MaterialCardView) bindings[8]
            , (com.google.android.material.card.MaterialCardView) bindings[13]
            , (android.widget.TableLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[55]
            , (com.google.android.material.card.MaterialCardView) bindings[29]
            , (com.google.android.material.card.MaterialCardView) bindings[35]
            , (com.google.android.material.card.MaterialCardView) bindings[41]
            , (com.google.android.material.card.MaterialCardView) bindings[47]
            , (com.google.android.material.card.MaterialCardView) bindings[53]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[56]
            , (android.widget.HorizontalScrollView) bindings[27]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[54]
            , (android.widget.ScrollView) bindings[22]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[20]
            );
        // These casts tie each slot to a view type. If the layout puts a different view type at
        // one of these indexes, construction fails with a ClassCastException.
        this.processingIndicator = (View) bindings[1];
        this.offer2Unavailable = (View) bindings[2];
        this.secondaryBadge = (MaterialCardView) bindings[3];
        this.secondaryTitle = (TextView) bindings[5];
        this.monthlyBadge = (TextView) bindings[6];
        this.secondaryLabel = (TextView) bindings[7];
        this.tertiaryBadge = (MaterialCardView) bindings[8];
        this.tertiaryTitle = (TextView) bindings[10];
        this.offer2BadgeLabel = (TextView) bindings[11];
        this.tertiaryLabel = (TextView) bindings[12];
        this.primaryBadge = (MaterialCardView) bindings[13];
        this.primaryTitle = (TextView) bindings[15];
        this.introEligibleLabel = (TextView) bindings[16];
        this.primaryLabel = (TextView) bindings[17];
        this.offer2Available = (View) bindings[18];
        this.offer1DetailsView = (TextView) bindings[20];
        // mapBindings found slots 0 to 21 through view tags. Each of those tags is cleared here,
        // including the root ConstraintLayout at slot 0, and setRootTag then links this binding to
        // the root view.
        this.offer2Unavailable.setTag(null);
        this.monthlyBadge.setTag(null);
        this.offer2BadgeLabel.setTag(null);
        this.introEligibleLabel.setTag(null);
        this.offer2Available.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.cardPrimary = (com.google.android.material.card.MaterialCardView) bindings[14];
        this.cardPrimary.setTag(null);
        this.titleText = (android.widget.TextView) bindings[19];
        this.titleText.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[21];
        this.progressBar.setTag(null);
        this.cardSecondary = (com.google.android.material.card.MaterialCardView) bindings[4];
        this.cardSecondary.setTag(null);
        this.cardTertiary = (com.google.android.material.card.MaterialCardView) bindings[9];
        this.cardTertiary.setTag(null);
        this.secondaryLabel.setTag(null);
        this.secondaryTitle.setTag(null);
        this.tertiaryLabel.setTag(null);
        this.tertiaryTitle.setTag(null);
        this.primaryLabel.setTag(null);
        this.primaryTitle.setTag(null);
        this.secondaryBadge.setTag(null);
        this.tertiaryBadge.setTag(null);
        this.primaryBadge.setTag(null);
        this.processingIndicator.setTag(null);
        this.offer1DetailsView.setTag(null);
        setRootTag(root);
        // listeners
        secondaryClickHandler = new ClickHandler(this, 1);
        primaryClickHandler = new ClickHandler(this, 3);
        tertiaryClickHandler = new ClickHandler(this, 2);
        // mark everything dirty for the first bind
        synchronized (this) {
            // Only 0x400000 is set here, but every update mask in executeBindings() includes it. The first pass
            // therefore writes every bound view and attaches the listeners.
            dirtyFlags = 4194304L;
        }
        // The first pass runs when the rebind scheduled here executes, or earlier if the owner
        // forces pending bindings. It does not run inside the constructor.
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        // Replaces the pending bits with 0x400000 instead of OR-ing it in. Dropping any per-slot
        // bits loses nothing, because 0x400000 alone makes the pass re-read every slot, rewrite
        // every view and reattach the card listeners.
        synchronized(this) {
            dirtyFlags = 4194304L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set. That includes a bit set after executeBindings took its
            // snapshot, which waits for the next pass.
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object item) {
        // Accepts no variable id and returns false for every call. The view model can therefore be
        // supplied only through setViewModel.
        return false;
    }

    @Override
    public final void setViewModel(FLPPremiumViewModel ViewModel) {
        // The model is stored before 0x200000 is marked, so the pass requested below reads the new
        // model. 0x200000 is in every LiveData read mask, so every slot is re-read and
        // re-registered against this model; the card listeners are not reattached. Null is
        // accepted: each getter call is guarded and safeUnbox turns the missing values into false.
        // With a null model the Boolean-driven badges and the progress bar go GONE (8),
        // offer2Unavailable shows, and every card takes the unselected color.
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(113);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Receives the slot number given to updateLiveDataRegistration in executeBindings. Slot n
        // sets bit 1 << n only when fieldId is 0; for example, slot 20 (offer2Selected) sets
        // 0x100000. A true result makes the base class schedule a rebind. Any other field id, or
        // an unknown slot, returns false and leaves the flags unchanged.
        boolean changed = false;
        // each observed field is a live data; the casts check the changed object's type
        switch (localFieldId) {
            // Slots match these getters in executeBindings: 0 getOffer1Selected, 1
            // getThreeDealsBadge, 2, 11 and 17 getOffer1Visible, 3 getIntroEligible, 4
            // getOffer3Selected, 7 and 18 getPurchaseEnabled, 10 isLoading, 14
            // getSelectedSmallDetails, 15 getLoaded, 16 getTwoDealsBadge, and 20
            // getOffer2Selected.
            case 0: {
                LiveData liveData = (LiveData) object;
                return onChangeViewModelOffer1Selected(fieldId);
            }
            case 1: {
                LiveData liveData = (LiveData) object;
                return onChangeViewModelIntroEligible(fieldId);
            }
            case 2: {
                LiveData liveData = (LiveData) object;
                return onChangeViewModelOffer1Visible(fieldId);
            }
            case 3: {
                LiveData liveData = (LiveData) object;
                return onChangeViewModelOffer3badge(fieldId);
            }
            case 4: {
                LiveData liveData = (LiveData) object;
                return onChangeViewModelHasTrial(fieldId);
            }
            case 5: {
                LiveData liveData = (LiveData) object;
                return onChangeViewModelOffer2Title(fieldId);
            }
            case 6: {
                LiveData liveData = (LiveData) object;
                return onChangeViewModelOffer3Title(fieldId);
            }
            case 7: {
                LiveData liveData = (LiveData) object;
                return onChangeViewModelPurchaseEnabled(fieldId);
            }
            case 8: {
                LiveData liveData = (LiveData) object;
                return onChangeViewModelOffer2Visible(fieldId);
            }
            case 9: {
                LiveData liveData = (LiveData) object;
                return onChangeViewModelBadgeText(fieldId);
            }
            case 10: {
                LiveData liveData = (LiveData) object;
                return onChangeViewModelIsProcessing(fieldId);
            }
            case 11: {
                LiveData liveData = (LiveData) object;
                return onChangeViewModelMonthlyEnabled(fieldId);
            }
            case 12: {
                LiveData liveData = (LiveData) object;
                return onChangeViewModelOffer1Details(fieldId);
            }
            case 13: {
                LiveData liveData = (LiveData) object;
                return onChangeViewModelOffer3Visible(fieldId);
            }
            case 14: {
                LiveData liveData = (LiveData) object;
                return onChangeViewModelSelectedPrice(fieldId);
            }
            case 15: {
                LiveData liveData = (LiveData) object;
                return onChangeViewModelLoaded(fieldId);
            }
            case 16: {
                LiveData liveData = (LiveData) object;
                return onChangeViewModelOffer2Badge(fieldId);
            }
            case 17: {
                LiveData liveData = (LiveData) object;
                return onChangeViewModelOffer1DetailsVisible(fieldId);
            }
            case 18: {
                LiveData liveData = (LiveData) object;
                return onChangeViewModelOffer2Enabled(fieldId);
            }
            case 19: {
                LiveData liveData = (LiveData) object;
                return onChangeViewModelOffer1Title(fieldId);
            }
            case 20: {
                LiveData liveData = (LiveData) object;
                // Same rule as the per-slot handlers, written inline. Bit 0x100000 dirties the
                // tertiary card's color, label and title enabled state, and badge stroke.
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x100000L;
                        changed = true;
                    }
                }
                return changed;
            }
            default:
                return false;
        }
    }
    /**
     * Slot 0 (getOffer1Selected). Its bit 0x1 gates only the visibility of offer2BadgeLabel.
     */
    public final boolean onChangeViewModelOffer1Selected(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 (getThreeDealsBadge). Bit 0x2 gates the text of introEligibleLabel.
     */
    public final boolean onChangeViewModelIntroEligible(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 (getOffer1Visible). Bit 0x4 gates the visibility of secondaryBadge.
     */
    public final boolean onChangeViewModelOffer1Visible(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 (getIntroEligible). Bit 0x8 gates the visibility of introEligibleLabel.
     */
    public final boolean onChangeViewModelOffer3badge(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 (getOffer3Selected). Bit 0x10 gates everything on the primary card: its background
     * color, the enabled state of its label and title, and its badge stroke.
     */
    public final boolean onChangeViewModelHasTrial(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 (getOffer2Title). Bit 0x20 gates the text of tertiaryTitle.
     */
    public final boolean onChangeViewModelOffer2Title(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 (getOffer3Title). Bit 0x40 gates the text of primaryTitle.
     */
    public final boolean onChangeViewModelOffer3Title(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 (getPurchaseEnabled). Bit 0x80 gates only the progressBar's visibility.
     */
    public final boolean onChangeViewModelPurchaseEnabled(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 (getOffer2Visible). Bit 0x100 gates the visibility of tertiaryBadge.
     */
    public final boolean onChangeViewModelOffer2Visible(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 (getBadgeText). Bit 0x200 gates the text of monthlyBadge.
     */
    public final boolean onChangeViewModelBadgeText(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 (isLoading). Bit 0x400 gates both the processing indicator and the visibility of
     * offer1DetailsView.
     */
    public final boolean onChangeViewModelIsProcessing(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 (getOffer1Visible). Bit 0x800 gates the visibility of monthlyBadge.
     */
    public final boolean onChangeViewModelMonthlyEnabled(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12 (getOffer1Details). Bit 0x1000 gates the text of offer1DetailsView.
     */
    public final boolean onChangeViewModelOffer1Details(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13 (getOffer3Visible). Bit 0x2000 gates the visibility of primaryBadge.
     */
    public final boolean onChangeViewModelOffer3Visible(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14 (getSelectedSmallDetails). Bit 0x4000 gates the text of titleText.
     */
    public final boolean onChangeViewModelSelectedPrice(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15 (getLoaded). Bit 0x8000 gates the secondary card's color, label and title enabled
     * state, and badge stroke.
     */
    public final boolean onChangeViewModelLoaded(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 16 (getTwoDealsBadge). Bit 0x10000 gates the text of offer2BadgeLabel.
     */
    public final boolean onChangeViewModelOffer2Badge(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 17 (getOffer1Visible), whose bit 0x20000 is part of the isLoading mask 0x620400. It
     * therefore reaches offer1DetailsView's visibility through the isLoading block.
     */
    public final boolean onChangeViewModelOffer1DetailsVisible(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 18 (getPurchaseEnabled). Bit 0x40000 gates the paired visibility of offer2Available and
     * offer2Unavailable.
     */
    public final boolean onChangeViewModelOffer2Enabled(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 19 (getOffer1Title). Bit 0x80000 gates the text of secondaryTitle.
     */
    public final boolean onChangeViewModelOffer1Title(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in three phases. First it reads each LiveData whose mask hits the snapshot and records
     * derived branch bits in the local copy. Then it combines those bits into card colors and the
     * details visibility. Finally it writes each view under the same mask that guarded its read,
     * so a view is written only when a value it depends on was re-read in this pass.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copying and clearing happen in one locked step. A change notified during the rest of the
        // pass sets a fresh bit on the field and is handled by the next pass rather than lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once, so the whole pass uses a single model even if setViewModel runs meanwhile.
        // That call sets its own bit and triggers another pass.
        FLPPremiumViewModel viewModel = this.mViewModel;
        int secondaryBadgeVisibility;
        String offer3TitleText;
        int processingIndicatorVisibility;
        int tertiaryStrokeWidth;
        int offer2BadgeLabelVisibility;
        int primaryBadgeVisibility;
        String offer2BadgeText;
        int secondaryStrokeWidth;
        String introEligibleText;
        String badgeTextValue;
        int introEligibleLabelVisibility;
        boolean hasTrial;
        boolean notProcessing;
        int offer2AvailableVisibility;
        String offer2TitleText;
        int offer2UnavailableVisibility;
        int monthlyBadgeVisibility;
        CharSequence offer1DetailsText;
        String selectedPriceText;
        int progressBarVisibility;
        int tertiaryBadgeVisibility;
        String offer1TitleText;
        int primaryStrokeWidth;
        boolean loaded;
        boolean purchasing;

        // 0x7fffff covers the 23 low bits. Each block inside has the mask own bit | 0x600000, so a
        // slot's LiveData is read, and its registration refreshed, when it changed, when a new
        // model was set, or on a full rebind.
        if ((0x7fffffL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x600001L) != 0L) {
                // read viewModel.offer1Selected
                LiveData offer1Selected = viewModel != null ? viewModel.getOffer1Selected() : null;
                updateLiveDataRegistration(0, offer1Selected);
                boolean offer1SelectedValue = ViewDataBinding.safeUnbox(offer1Selected != null ? (Boolean) offer1Selected.getValue() : null);
                dirtyFlags |= offer1SelectedValue ? 18014398509481984L : 9007199254740992L;
                // Booleans map to Android visibility constants: true gives 0 (VISIBLE) and false
                // gives 8 (GONE). A missing model or a null value counts as false through
                // safeUnbox.
                offer2BadgeLabelVisibility = offer1SelectedValue ? 0 : 8;
            } else {
                // This is only a default. offer2BadgeLabel is written under the same 0x600001
                // mask, so this value never reaches the view; the same holds for every
                // else-default below.
                offer2BadgeLabelVisibility = 0;
            }
            if ((dirtyFlags & 0x600002L) != 0L) {
                // read viewModel.threeDealsBadge
                LiveData introEligible = viewModel != null ? viewModel.getThreeDealsBadge() : null;
                updateLiveDataRegistration(1, introEligible);
                introEligibleText = introEligible != null ? (String) introEligible.getValue() : null;
            } else {
                introEligibleText = null;
            }
            if ((dirtyFlags & 0x600004L) != 0L) {
                // read viewModel.offer1Visible
                LiveData offer1Visible = viewModel != null ? viewModel.getOffer1Visible() : null;
                updateLiveDataRegistration(2, offer1Visible);
                boolean offer1VisibleValue = ViewDataBinding.safeUnbox(offer1Visible != null ? (Boolean) offer1Visible.getValue() : null);
                dirtyFlags |= offer1VisibleValue ? 1099511627776L : 549755813888L;
                secondaryBadgeVisibility = offer1VisibleValue ? 0 : 8;
            } else {
                secondaryBadgeVisibility = 0;
            }
            if ((dirtyFlags & 0x600008L) != 0L) {
                // read viewModel.introEligible
                LiveData offer3badge = viewModel != null ? viewModel.getIntroEligible() : null;
                updateLiveDataRegistration(3, offer3badge);
                boolean offer3badgeValue = ViewDataBinding.safeUnbox(offer3badge != null ? (Boolean) offer3badge.getValue() : null);
                dirtyFlags |= offer3badgeValue ? 17592186044416L : 8796093022208L;
                introEligibleLabelVisibility = offer3badgeValue ? 0 : 8;
            } else {
                introEligibleLabelVisibility = 0;
            }
            if ((dirtyFlags & 0x600010L) != 0L) {
                // read viewModel.offer3Selected
                LiveData hasTrialData = viewModel != null ? viewModel.getOffer3Selected() : null;
                updateLiveDataRegistration(4, hasTrialData);
                hasTrial = ViewDataBinding.safeUnbox(hasTrialData != null ? (Boolean) hasTrialData.getValue() : null);
                dirtyFlags |= hasTrial ? 70373039144960L : 35186519572480L;
                // A selected card's badge gets a stroke of 2, others 0. The bit set just above,
                // 0x100000000 for true and 0x80000000 for false, later picks the card's color
                // resource.
                primaryStrokeWidth = hasTrial ? 2 : 0;
            } else {
                primaryStrokeWidth = 0;
                hasTrial = false;
            }
            if ((dirtyFlags & 0x600020L) != 0L) {
                // read viewModel.offer2Title
                LiveData offer2Title = viewModel != null ? viewModel.getOffer2Title() : null;
                updateLiveDataRegistration(5, offer2Title);
                offer2TitleText = offer2Title != null ? (String) offer2Title.getValue() : null;
            } else {
                offer2TitleText = null;
            }
            if ((dirtyFlags & 0x600040L) != 0L) {
                // read viewModel.offer3Title
                LiveData offer3Title = viewModel != null ? viewModel.getOffer3Title() : null;
                updateLiveDataRegistration(6, offer3Title);
                offer3TitleText = offer3Title != null ? (String) offer3Title.getValue() : null;
            } else {
                offer3TitleText = null;
            }
            if ((dirtyFlags & 0x600080L) != 0L) {
                // read viewModel.purchaseEnabled
                LiveData purchaseEnabled = viewModel != null ? viewModel.getPurchaseEnabled() : null;
                updateLiveDataRegistration(7, purchaseEnabled);
                boolean purchaseEnabledValue = ViewDataBinding.safeUnbox(purchaseEnabled != null ? (Boolean) purchaseEnabled.getValue() : null);
                dirtyFlags |= purchaseEnabledValue ? 288230376151711744L : 144115188075855872L;
                // progressBar follows purchaseEnabled directly: true shows it (0) and false
                // removes it from layout (8).
                progressBarVisibility = purchaseEnabledValue ? 0 : 8;
            } else {
                progressBarVisibility = 0;
            }
            if ((dirtyFlags & 0x600100L) != 0L) {
                // read viewModel.offer2Visible
                LiveData offer2Visible = viewModel != null ? viewModel.getOffer2Visible() : null;
                updateLiveDataRegistration(8, offer2Visible);
                boolean offer2VisibleValue = ViewDataBinding.safeUnbox(offer2Visible != null ? (Boolean) offer2Visible.getValue() : null);
                dirtyFlags |= offer2VisibleValue ? 67108864L : 33554432L;
                tertiaryBadgeVisibility = offer2VisibleValue ? 0 : 8;
            } else {
                tertiaryBadgeVisibility = 0;
            }
            if ((dirtyFlags & 0x600200L) != 0L) {
                // read viewModel.badgeText
                LiveData badgeText = viewModel != null ? viewModel.getBadgeText() : null;
                updateLiveDataRegistration(9, badgeText);
                badgeTextValue = badgeText != null ? (String) badgeText.getValue() : null;
            } else {
                badgeTextValue = null;
            }
            // 0x620400 adds offer1Visible's bit (0x20000) to isLoading's own bit
            // (0x400). The details visibility below depends on both values, so a change to either
            // one re-reads isLoading.
            if ((dirtyFlags & 0x620400L) != 0L) {
                // read viewModel.isLoading
                LiveData isProcessing = viewModel != null ? viewModel.isLoading() : null;
                updateLiveDataRegistration(10, isProcessing);
                boolean processing = ViewDataBinding.safeUnbox(isProcessing != null ? (Boolean) isProcessing.getValue() : null);
                // The indicator is only updated for isLoading's own bit or a full rebind
                // (0x600400). When only offer1Visible changed, the value computed here is
                // not applied.
                if ((dirtyFlags & 0x600400L) != 0L) {
                    dirtyFlags |= processing ? 274877906944L : 137438953472L;
                }
                // Worked example: with isLoading's bit set, processing false gives 4 (INVISIBLE,
                // space kept) and processing true gives 0 (VISIBLE).
                if ((dirtyFlags & 0x600400L) != 0L && !processing) {
                    processingIndicatorVisibility = 4;
                } else {
                    processingIndicatorVisibility = 0;
                }
                notProcessing = !processing;
                // 0x40000000000L asks for viewModel.offer1Visible to be read below
                if (!processing) {
                    dirtyFlags |= 0x40000000000L;
                } else {
                    // While processing, offer1Visible is not read at all and stays false.
                    dirtyFlags |= 0x20000000000L;
                }
            } else {
                processingIndicatorVisibility = 0;
                notProcessing = false;
            }
            if ((dirtyFlags & 0x600800L) != 0L) {
                // read viewModel.offer1Visible
                LiveData monthlyEnabled = viewModel != null ? viewModel.getOffer1Visible() : null;
                // This is the same getOffer1Visible LiveData that slots 2 and 17 register.
                // Registering it under its own slot gives each of the three dependent views its
                // own dirty bit.
                updateLiveDataRegistration(11, monthlyEnabled);
                boolean monthlyEnabledValue = ViewDataBinding.safeUnbox(monthlyEnabled != null ? (Boolean) monthlyEnabled.getValue() : null);
                dirtyFlags |= monthlyEnabledValue ? 281474976710656L : 140737488355328L;
                monthlyBadgeVisibility = monthlyEnabledValue ? 0 : 8;
            } else {
                monthlyBadgeVisibility = 0;
            }
            if ((dirtyFlags & 0x601000L) != 0L) {
                // read viewModel.offer1Details
                LiveData offer1Details = viewModel != null ? viewModel.getOffer1Details() : null;
                updateLiveDataRegistration(12, offer1Details);
                offer1DetailsText = offer1Details != null ? (CharSequence) offer1Details.getValue() : null;
            } else {
                offer1DetailsText = null;
            }
            if ((dirtyFlags & 0x602000L) != 0L) {
                // read viewModel.offer3Visible
                LiveData offer3Visible = viewModel != null ? viewModel.getOffer3Visible() : null;
                updateLiveDataRegistration(13, offer3Visible);
                boolean offer3VisibleValue = ViewDataBinding.safeUnbox(offer3Visible != null ? (Boolean) offer3Visible.getValue() : null);
                dirtyFlags |= offer3VisibleValue ? 17179869184L : 8589934592L;
                primaryBadgeVisibility = offer3VisibleValue ? 0 : 8;
            } else {
                primaryBadgeVisibility = 0;
            }
            if ((dirtyFlags & 0x604000L) != 0L) {
                // read viewModel.selectedSmallDetails
                LiveData selectedPrice = viewModel != null ? viewModel.getSelectedSmallDetails() : null;
                updateLiveDataRegistration(14, selectedPrice);
                selectedPriceText = selectedPrice != null ? (String) selectedPrice.getValue() : null;
            } else {
                selectedPriceText = null;
            }
            if ((dirtyFlags & 0x608000L) != 0L) {
                // read viewModel.loaded
                LiveData loadedData = viewModel != null ? viewModel.getLoaded() : null;
                updateLiveDataRegistration(15, loadedData);
                loaded = ViewDataBinding.safeUnbox(loadedData != null ? (Boolean) loadedData.getValue() : null);
                // loaded true adds 0x40000000 and false adds 0x20000000. These bits later choose
                // the color resource for cardSecondary.
                dirtyFlags |= loaded ? 69793218560L : 34896609280L;
                secondaryStrokeWidth = loaded ? 2 : 0;
            } else {
                loaded = false;
                secondaryStrokeWidth = 0;
            }
            if ((dirtyFlags & 0x610000L) != 0L) {
                // read viewModel.twoDealsBadge
                LiveData offer2Badge = viewModel != null ? viewModel.getTwoDealsBadge() : null;
                updateLiveDataRegistration(16, offer2Badge);
                offer2BadgeText = offer2Badge != null ? (String) offer2Badge.getValue() : null;
            } else {
                offer2BadgeText = null;
            }
            if ((dirtyFlags & 0x640000L) != 0L) {
                // read viewModel.purchaseEnabled
                LiveData offer2Enabled = viewModel != null ? viewModel.getPurchaseEnabled() : null;
                updateLiveDataRegistration(18, offer2Enabled);
                boolean offer2EnabledValue = ViewDataBinding.safeUnbox(offer2Enabled != null ? (Boolean) offer2Enabled.getValue() : null);
                dirtyFlags |= offer2EnabledValue ? 5629499534213120L : 2814749767106560L;
                // The two views are complementary: purchaseEnabled true gives 0 and 8, false gives
                // 8 and 0, so exactly one of them shows after this slot is written.
                offer2AvailableVisibility = offer2EnabledValue ? 0 : 8;
                offer2UnavailableVisibility = offer2EnabledValue ? 8 : 0;
            } else {
                offer2AvailableVisibility = 0;
                offer2UnavailableVisibility = 0;
            }
            if ((dirtyFlags & 0x680000L) != 0L) {
                // read viewModel.offer1Title
                LiveData offer1Title = viewModel != null ? viewModel.getOffer1Title() : null;
                updateLiveDataRegistration(19, offer1Title);
                offer1TitleText = offer1Title != null ? (String) offer1Title.getValue() : null;
            } else {
                offer1TitleText = null;
            }
            if ((dirtyFlags & 0x700000L) != 0L) {
                // read viewModel.offer2Selected
                LiveData isPurching = viewModel != null ? viewModel.getOffer2Selected() : null;
                updateLiveDataRegistration(20, isPurching);
                purchasing = ViewDataBinding.safeUnbox(isPurching != null ? (Boolean) isPurching.getValue() : null);
                dirtyFlags |= purchasing ? 72057594306363392L : 36028797153181696L;
                // offer2Selected drives the tertiary card in the same way that loaded drives the
                // secondary card and offer3Selected drives the primary card.
                tertiaryStrokeWidth = purchasing ? 2 : 0;
            } else {
                purchasing = false;
                tertiaryStrokeWidth = 0;
            }
        } else {
            offer2BadgeText = null;
            badgeTextValue = null;
            introEligibleText = null;
            offer1DetailsText = null;
            offer2TitleText = null;
            offer1TitleText = null;
            selectedPriceText = null;
            offer3TitleText = null;
            loaded = false;
            purchasing = false;
            monthlyBadgeVisibility = 0;
            hasTrial = false;
            introEligibleLabelVisibility = 0;
            offer2AvailableVisibility = 0;
            offer2UnavailableVisibility = 0;
            primaryStrokeWidth = 0;
            offer2BadgeLabelVisibility = 0;
            primaryBadgeVisibility = 0;
            tertiaryBadgeVisibility = 0;
            secondaryStrokeWidth = 0;
            progressBarVisibility = 0;
            notProcessing = false;
            secondaryBadgeVisibility = 0;
            processingIndicatorVisibility = 0;
            tertiaryStrokeWidth = 0;
        }
        // color of a card that is not selected
        int inactiveColorRes;
        // 0x800000a0000000 is the union of the bits set when a flag reads false: offer2Selected false
        // sets 0x80000000000000, offer3Selected false sets 0x80000000, and loaded false sets 0x20000000.
        // This resource is therefore chosen exactly when at least one of the three read false in
        // this pass.
        if ((dirtyFlags & 0x800000a0000000L) != 0L) {
            inactiveColorRes = 2131035121;
        } else {
            inactiveColorRes = 0;
        }
        boolean offer1DetailsVisible;
        // This is reached only when isLoading read false in this pass.
        if ((dirtyFlags & 0x40000000000L) != 0L) {
            // read viewModel.offer1Visible
            LiveData detailsVisible = viewModel != null ? viewModel.getOffer1Visible() : null;
            updateLiveDataRegistration(17, detailsVisible);
            offer1DetailsVisible = ViewDataBinding.safeUnbox(detailsVisible != null ? (Boolean) detailsVisible.getValue() : null);
        } else {
            offer1DetailsVisible = false;
        }
        // color of the selected card
        int activeColorRes;
        // 0x100000140000000 is the union of the bits set when a flag reads true: offer2Selected
        // 0x100000000000000, offer3Selected 0x100000000, and loaded 0x40000000.
        if ((dirtyFlags & 0x100000140000000L) != 0L) {
            activeColorRes = 2131034186;
        } else {
            activeColorRes = 0;
        }
        // The resource passed to getColor is never 0 here. The read under the same mask always
        // sets either the true bit or the false bit for this card. Worked example: a pass where
        // only loaded changed to true sets 0x40000000, so inactiveColorRes stays 0, activeColorRes
        // is chosen, and the active resource is the one resolved.
        int secondaryCardColor;
        if ((dirtyFlags & 0x608000L) != 0L) {
            secondaryCardColor = getRoot().getContext().getColor(loaded ? activeColorRes : inactiveColorRes);
        } else {
            secondaryCardColor = 0;
        }
        int primaryCardColor;
        if ((dirtyFlags & 0x600010L) != 0L) {
            primaryCardColor = getRoot().getContext().getColor(hasTrial ? activeColorRes : inactiveColorRes);
        } else {
            primaryCardColor = 0;
        }
        long offer1DetailsDirty = dirtyFlags & 0x620400L;
        int offer1DetailsVisibility;
        if (offer1DetailsDirty != 0L) {
            // Worked example: processing = false and offer1Visible = true gives 0
            // (VISIBLE). processing = true gives 4 (INVISIBLE) whatever offer1Visible
            // holds, so the details stay hidden while processing. notProcessing was computed under
            // this same mask.
            if (!notProcessing) {
                offer1DetailsVisible = false;
            }
            dirtyFlags |= offer1DetailsVisible ? 16777216L : 8388608L;
            offer1DetailsVisibility = offer1DetailsVisible ? 0 : 4;
        } else {
            offer1DetailsVisibility = 0;
        }
        // Kept in a local so that the same mask guards both the tertiary color lookup and the
        // writes to the tertiary card below.
        long purchasingDirty = dirtyFlags & 0x700000L;
        int tertiaryCardColor;
        if (purchasingDirty != 0L) {
            tertiaryCardColor = getRoot().getContext().getColor(purchasing ? activeColorRes : inactiveColorRes);
        } else {
            tertiaryCardColor = 0;
        }

        // Each write below is guarded by the mask of the read block that produced its value, so a
        // view is touched only when one of its inputs was re-read in this pass.
        if ((dirtyFlags & 0x640000L) != 0L) {
            this.offer2Unavailable.setVisibility(offer2UnavailableVisibility);
            this.offer2Available.setVisibility(offer2AvailableVisibility);
        }
        if ((dirtyFlags & 0x600200L) != 0L) {
            TextViewBindingAdapter.setText(this.monthlyBadge, badgeTextValue);
        }
        if ((dirtyFlags & 0x600800L) != 0L) {
            this.monthlyBadge.setVisibility(monthlyBadgeVisibility);
        }
        if ((dirtyFlags & 0x610000L) != 0L) {
            TextViewBindingAdapter.setText(this.offer2BadgeLabel, offer2BadgeText);
        }
        if ((dirtyFlags & 0x600001L) != 0L) {
            this.offer2BadgeLabel.setVisibility(offer2BadgeLabelVisibility);
        }
        if ((dirtyFlags & 0x600002L) != 0L) {
            TextViewBindingAdapter.setText(this.introEligibleLabel, introEligibleText);
        }
        if ((dirtyFlags & 0x600008L) != 0L) {
            this.introEligibleLabel.setVisibility(introEligibleLabelVisibility);
        }
        // Only a pass carrying 0x400000 (construction or invalidateAll) attaches the listeners;
        // setViewModel does not. The handlers hold this binding, and onItemClick reads mViewModel
        // at click time, so a newly set model is still used.
        if ((dirtyFlags & 0x400000L) != 0L) {
            this.cardPrimary.setOnClickListener(this.primaryClickHandler);
            this.cardSecondary.setOnClickListener(this.secondaryClickHandler);
            this.cardTertiary.setOnClickListener(this.tertiaryClickHandler);
        }
        // The primary card follows offer3Selected in four ways: background color, enabled state of its
        // label and title, and badge stroke (2 when selected, 0 otherwise).
        if ((dirtyFlags & 0x600010L) != 0L) {
            this.cardPrimary.setCardBackgroundColor(primaryCardColor);
            this.primaryLabel.setEnabled(hasTrial);
            this.primaryTitle.setEnabled(hasTrial);
            this.primaryBadge.setStrokeWidth(primaryStrokeWidth);
        }
        if ((dirtyFlags & 0x604000L) != 0L) {
            // titleText shows selectedSmallDetails. onItemClick copies an offer's details into
            // that LiveData, so tapping the primary or tertiary card also changes this text after
            // the next pass.
            TextViewBindingAdapter.setText(this.titleText, selectedPriceText);
        }
        if ((dirtyFlags & 0x600080L) != 0L) {
            this.progressBar.setVisibility(progressBarVisibility);
        }
        if ((dirtyFlags & 0x608000L) != 0L) {
            // The secondary card follows loaded in the same four ways as the primary card.
            // onItemClick sets loaded to false when either of the other two cards is chosen.
            this.cardSecondary.setCardBackgroundColor(secondaryCardColor);
            this.secondaryLabel.setEnabled(loaded);
            this.secondaryTitle.setEnabled(loaded);
            this.secondaryBadge.setStrokeWidth(secondaryStrokeWidth);
        }
        // The tertiary card follows offer2Selected in the same way.
        if (purchasingDirty != 0L) {
            this.cardTertiary.setCardBackgroundColor(tertiaryCardColor);
            this.tertiaryLabel.setEnabled(purchasing);
            this.tertiaryTitle.setEnabled(purchasing);
            this.tertiaryBadge.setStrokeWidth(tertiaryStrokeWidth);
        }
        if ((dirtyFlags & 0x680000L) != 0L) {
            TextViewBindingAdapter.setText(this.secondaryTitle, offer1TitleText);
        }
        if ((dirtyFlags & 0x600020L) != 0L) {
            TextViewBindingAdapter.setText(this.tertiaryTitle, offer2TitleText);
        }
        if ((dirtyFlags & 0x600040L) != 0L) {
            TextViewBindingAdapter.setText(this.primaryTitle, offer3TitleText);
        }
        if ((dirtyFlags & 0x600004L) != 0L) {
            this.secondaryBadge.setVisibility(secondaryBadgeVisibility);
        }
        if ((dirtyFlags & 0x600100L) != 0L) {
            this.tertiaryBadge.setVisibility(tertiaryBadgeVisibility);
        }
        if ((dirtyFlags & 0x602000L) != 0L) {
            this.primaryBadge.setVisibility(primaryBadgeVisibility);
        }
        if ((dirtyFlags & 0x600400L) != 0L) {
            this.processingIndicator.setVisibility(processingIndicatorVisibility);
        }
        if ((dirtyFlags & 0x601000L) != 0L) {
            TextViewBindingAdapter.setText(this.offer1DetailsView, offer1DetailsText);
        }
        // Written when isLoading or the slot-17 offer1Visible changed, or when a new model or full
        // rebind re-read both.
        if ((dirtyFlags & 0x620400L) != 0L) {
            this.offer1DetailsView.setVisibility(offer1DetailsVisibility);
        }
    }
    /**
     * Dispatches on the card handler id. Any other id does nothing, and a null view model turns
     * every case into a no-op.
     */
    @Override
    public final void onItemClick(int position, View v) {
        switch(position) {
            case 3: {
                // primary card: select the third package
                FLPPremiumViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    // This leaves exactly one of loaded, offer2Selected and offer3Selected true. Each of
                    // those flags drives one card's color, enabled state and stroke, so this
                    // highlights the primary card.
                    viewModel.getLoaded().setValue(Boolean.FALSE);
                    viewModel.getOffer2Selected().setValue(Boolean.FALSE);
                    viewModel.getOffer3Selected().setValue(Boolean.TRUE);
                    // Copies the current value of offer3SmallDetails once; later changes to
                    // offer3SmallDetails are not copied into selectedSmallDetails.
                    viewModel.getSelectedSmallDetails().setValue(viewModel.getOffer3SmallDetails().getValue());
                    ArrayList packages = viewModel.getPackages();
                    // Index 2 is used only when the list has at least three entries. Otherwise
                    // selectedPackage becomes null, while selectedSmallDetails still takes offer3SmallDetails.
                    viewModel.setSelectedPackage(packages.size() > 2 ? (com.revenuecat.purchases.Package) packages.get(2) : null);
                }
                break;
            }
            case 2: {
                // tertiary card: select the second package
                FLPPremiumViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.getLoaded().setValue(Boolean.FALSE);
                    // offer2Selected alone is true, which highlights the tertiary card.
                    viewModel.getOffer2Selected().setValue(Boolean.TRUE);
                    viewModel.getOffer3Selected().setValue(Boolean.FALSE);
                    viewModel.getSelectedSmallDetails().setValue(viewModel.getOffer2SmallDetails().getValue());
                    ArrayList packages = viewModel.getPackages();
                    // Index 1 is used only when the list has at least two entries; otherwise the
                    // selected package is set to null.
                    viewModel.setSelectedPackage(packages.size() > 1 ? (com.revenuecat.purchases.Package) packages.get(1) : null);
                }
                break;
            }
            case 1: {
                FLPPremiumViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    // The secondary card (handler id 1) calls finishLoading here instead of
                    // changing loaded, offer2Selected or offer3Selected.
                    viewModel.finishLoading();
                }
                break;
            }
        }
    }


}
