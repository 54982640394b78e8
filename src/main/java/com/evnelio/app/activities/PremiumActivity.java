/*
 * Shows a premium upsell screen and runs in-app billing through an anjlab BillingProcessor.
 * onCreate checks the global premium flag. If the flag is set, it shows the thanks view. Otherwise
 * it logs a view event, starts billing, maps the intent's source code to an analytics label and
 * wires the buy, retry and terms buttons. Billing callbacks then drive the views:
 * onBillingInitialized fills in the price text and enables the buy button, onProductPurchased asks
 * the server to grant premium for a number of days and switches to the thanks view, and
 * onBillingError re-enables the button. Both branches end by showing either a list container or a
 * ViewPager carousel of layout pages.
 */
package com.evnelio.app.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.Constants;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.evnelio.app.Globals;
import com.evnelio.app.R;
import com.evnelio.app.customviews.CustomDialog;
import com.evnelio.app.network.ServerCallback;
import com.evnelio.app.network.ServerController;
import com.evnelio.app.utility.FLPTools;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PremiumActivity extends EvnelioBaseActivity implements BillingProcessor.IBillingHandler {
    /**
     * Builds the key string passed to BillingProcessor.newBillingProcessor by swapping the case of
     * every ASCII letter in the stored literal. Digits, '+' and '/' pass through unchanged. The
     * work is redone on each call, which happens once per initializeBilling.
     */
    public static String IAP_KEY() {

        byte[] encb64 = ("miibiJanbGKQHKIg9W0baqefaaocaq8amiibcGkcaqeaMoPMV+SQmMVH1MzlkyMq3VjdCyQu+" +
                "WfcFsX6UX/FxSlTbVpMwuVaCK5uwkTZ4JezlbPuCUL2aVTAAKIePIk3kQY4FTs723FIvGUiiSdgBeX" +
                "9lZVSm+GWERuSfvVNPfMtVRFbIPAvtsLsRh0wz+yA9Kzzgqkv8rdH/uwhMIW1+3fiSfFmTFf/IFgmJ" +
                "ZZQ87eTxifdiC2ojp77GQmIpFmNxJV7vIP1/0q1EekzN6lH7lJghyMxdW76KCMH7TOlg/00TUJQTlh" +
                "NwfxTHgw+YDt1AV7ukBFMiR+ZNK/67SSbkjupWnVCsMO55+0fqPBuSTP1OVIStDKP8k1JjqPWb5cvi" +
                "qidaqab").getBytes();

        // Each byte is tested against both letter ranges. An uppercase byte such as 'Z' becomes
        // 'Z' - 'A' + 'a' = 'z', and a lowercase byte maps back the same way.
        for (int i = 0; i < encb64.length; i++) {
            if (encb64[i] >= 'A' && encb64[i] <= 'Z') {
                // go lower case
                encb64[i] = (byte) (encb64[i] - 'A' + 'a');
            } else if (encb64[i] >= 'a' && encb64[i] <= 'z') {
                // go upper case
                encb64[i] = (byte) (encb64[i] - 'a' + 'A');
            }
        }
        // new String(byte[]) uses the platform default charset. Every byte in the literal is
        // ASCII, so the result has one char per byte.
        return new String(encb64);
    }

    /**
     * Product ids passed to bp.subscribe and matched in onProductPurchased. The buy button sells
     * only the yearly trial id, while the monthly and yearly ids are reached through
     * onMonthlyClick and onYearlyClick.
     */
    public static final String YEARLY_SUBSCRIPTION_TRIAL_ID = "com.evnelio.app.premium.yearly.trial";
    public static final String CLASS_SEMESTER_ID = "com.evnelio.app.class.semester";
    public static final String CLASS_YEAR_ID = "com.evnelio.app.class.fullyear";
    public static final String MONTHLY_SUBSCRIPTION_ID = "monthly.08.30.2018";
    public static final String YEARLY_SUBSCRIPTION_ID = "yearly.08.30.2018";


    /**
     * Filled once in the static block, and it also lists the current monthly and yearly ids.
     */
    public static final List<String> oldSubscriptions = new ArrayList<>();
    static {
        oldSubscriptions.add("com.evnelio.app.premium.yearly1");
        oldSubscriptions.add("com.evnelio.app.premium.monthly1");
        oldSubscriptions.add("com.evnelio.app.monthly.premium");
        oldSubscriptions.add(MONTHLY_SUBSCRIPTION_ID);
        oldSubscriptions.add(YEARLY_SUBSCRIPTION_ID);
    }
    /**
     * Created in initializeBilling only when the billing service is available, so it stays null
     * otherwise. The click handlers test for null before subscribing.
     */
    BillingProcessor bp;
    /**
     * buyButton and finePrint are looked up only in the non-premium branch of onCreate, so they
     * are null when the user already has premium.
     */
    Button buyButton;
    ProgressBar loadingPricing;
    View buyView;
    View thanksView;
    View errorView;
    TextView finePrint;
    /**
     * True when the intent carries "list_format" set to true. Together with the stored
     * premiumScreenType, it picks the list or carousel layout and the wording of the trial button.
     */
    boolean listMode = false;

    PremiumCarouselAdapter carouselAdapter;
    /**
     * Layout resource ids for the carousel pages, one page per id. onCreate leaves it null in list
     * mode.
     */
    int [] fragmentIDs;

    /**
     * Pager adapter that turns each layout id, in array order, into a PremiumCarouselFragment
     * through Companion.newInstance.
     */
    public static class PremiumCarouselAdapter extends FragmentPagerAdapter {
        int [] fragmentIDs;
        public PremiumCarouselAdapter(FragmentManager fm, int [] fragmentIDs) {
            super(fm);
            this.fragmentIDs = fragmentIDs;
        }


        @Override
        public int getCount() {
            return fragmentIDs.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns null for a position past the end of the array instead of throwing.
            if(fragmentIDs.length > position) {
                return PremiumCarouselFragment.Companion.newInstance(fragmentIDs[position]);
            } else {
                return null;
            }
        }

    }

    /**
     * Resets the screen to its loading state, with buyView set to invisible rather than gone so
     * its space stays in the layout. It then creates and initializes a new BillingProcessor, and
     * onBillingInitialized or onBillingError later moves the screen on. The retry button calls it
     * too.
     */
    public void initializeBilling() {
        loadingPricing.setVisibility(View.VISIBLE);
        buyView.setVisibility(View.INVISIBLE);
        thanksView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        buyView.setClickable(false);
        if (BillingProcessor.isIabServiceAvailable(this)) {
            bp = BillingProcessor.newBillingProcessor(this, IAP_KEY(), this);
            bp.initialize();
        } else {
            Toast.makeText(this, getString(R.string.purchases_not_supported), Toast.LENGTH_SHORT).show();
            // Without the billing service, the user gets a toast and leaves the screen through
            // onBackPressed.
            onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Purchase-flow results go to the BillingProcessor first, and only results it does not
        // claim reach the base class.
        if (!bp.handleActivityResult(requestCode, resultCode, data)) super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Subscribes to the monthly id. The buy button stays disabled until onBillingError turns it
     * back on, and after a purchase it remains off while the thanks view shows.
     */
    public void onMonthlyClick(View v) {

        if(bp == null) {
            Toast.makeText(this, "Could not continue with payment process. Please try again later.", Toast.LENGTH_SHORT).show();
            return;
        }
        if(!bp.isSubscriptionUpdateSupported()) {
            Toast.makeText(this, "Subscriptions not supported on your device", Toast.LENGTH_SHORT).show();
            return;
        }
        buyButton.setEnabled(false);
        bp.subscribe(this, MONTHLY_SUBSCRIPTION_ID);
    }

    public void onYearlyClick(View v) {

        if(bp == null) {
            Toast.makeText(this, "Could not continue with payment process. Please try again later.", Toast.LENGTH_SHORT).show();
            return;
        }
        // The support check runs only once bp has initialized, so an uninitialized processor goes
        // straight to subscribe here.
        if(bp.isInitialized() && !bp.isSubscriptionUpdateSupported()) {
            Toast.makeText(this, "Subscriptions not supported on your device", Toast.LENGTH_SHORT).show();
            return;
        }
        buyButton.setEnabled(false);
        bp.subscribe(this, YEARLY_SUBSCRIPTION_ID);
    }

    /**
     * Click handler of the buy button. The analytics event is sent before any check, so it is
     * recorded even when the purchase cannot start. The guards run in order: no processor,
     * initialized but without subscription support, then not initialized; only a ready processor
     * reaches subscribe.
     */
    public void onYearlyTrialClick() {
        ServerController.sendEvent(PremiumActivity.this, "initiated_premium_purchase");
        if(bp == null) {
            Toast.makeText(this, "Could not continue with payment process. Please try again later.", Toast.LENGTH_SHORT).show();
            return;
        }
        if(bp.isInitialized() && !bp.isSubscriptionUpdateSupported()) {
            Toast.makeText(this, "Subscriptions not supported on your device", Toast.LENGTH_SHORT).show();
            return;
        }

        if(!bp.isInitialized()) {
            Toast.makeText(this, "Could not continue with payment process. Please try again later.", Toast.LENGTH_SHORT).show();
            return;
        }

        buyButton.setEnabled(false);
        bp.subscribe(this, YEARLY_SUBSCRIPTION_TRIAL_ID);

    }


    @Override
    public void onProductPurchased(@NonNull String productId, TransactionDetails details) {
        // Stays "error" when productId matches none of the known ids, and that value then goes
        // into the analytics event.
        String description = "error";

        // Runs when the server grant succeeds. Only the two class products are consumed here,
        // which lets them be bought again; subscriptions are not consumed.
        ServerCallback responseAction = new ServerCallback() {
            @Override
            public void Success(String response, Context activity) {
                //Give them premium. It will only be applied once.
                switch (productId) {
                    case CLASS_SEMESTER_ID:
                        bp.consumePurchase(CLASS_SEMESTER_ID);
                        break;
                    case CLASS_YEAR_ID:
                        bp.consumePurchase(CLASS_YEAR_ID);
                        break;
                }

            }
        };
        // Each known product maps to a premium length in days: monthly 30, yearly and trial 365,
        // class semester 180, class year 365. An unknown id sends nothing to the server.
        switch (productId) {
            case MONTHLY_SUBSCRIPTION_ID:
                description = "Android Monthly";
                ServerController.givePremium(this, responseAction, 30, description,productId);
                break;
            case YEARLY_SUBSCRIPTION_ID:
                description = "Android Yearly";
                ServerController.givePremium(this, responseAction, 365, description,productId);
                break;
            case YEARLY_SUBSCRIPTION_TRIAL_ID:
                description = "Android-Yearly-Trial";
                ServerController.givePremium(this, responseAction, 365, description,productId);
                break;
            case CLASS_SEMESTER_ID:
                description = "Android Class Access Semester";
                ServerController.givePremium(this, responseAction, 180, description,productId);
                break;
            case CLASS_YEAR_ID:
                description = "Android Class Access Year";
                ServerController.givePremium(this, responseAction, 365, description,productId);
                break;
        }

        // source is the label that onCreate chose from the intent's source code.
        Answers.getInstance()
                .logCustom(new CustomEvent(getString(R.string.analy_CusEvent_PremiumBo))
                        .putCustomAttribute(getString(R.string.analy_Category), description)
                        .putCustomAttribute(getString(R.string.analy_Source), source));

        // The premium flag is set in memory and in Hawk storage straight away, without waiting for
        // the server reply, before the thanks view is shown.
        Globals.getInstance().setBoughtPremium(true);
        Hawk.put("boughtPremium", true);
        switchToPremiumMode();
    }

    @Override
    public void onPurchaseHistoryRestored() {
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        // The view changes are posted through runOnUiThread, so they run on the main thread
        // whichever thread reports the error.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                buyButton.setEnabled(true);
                switch (errorCode) {
                    case Constants.BILLING_RESPONSE_RESULT_USER_CANCELED:
                        break;
                    // An already-owned item sets only the in-memory flag. Nothing is written to
                    // Hawk, and the buy view stays as it is.
                    case Constants.BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED:
                        Globals.getInstance().setBoughtPremium(true);
                        break;
                    case Constants.BILLING_RESPONSE_RESULT_SERVICE_UNAVAILABLE:
                    case Constants.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE:
                        Toast.makeText(PremiumActivity.this, getString(R.string.purchase_error_unavailable), Toast.LENGTH_LONG).show();
                        break;
                    default:
                        Toast.makeText(PremiumActivity.this, getString(R.string.purchase_error, errorCode), Toast.LENGTH_LONG).show();
                }

            }
        });
    }

    @Override
    public void onBillingInitialized() {
        // The spinner is hidden first, so on failure the screen shows only the error view with its
        // retry button.
        loadingPricing.setVisibility(View.GONE);
        SkuDetails yearlyTrialDetails;

        try {
            // Any exception in this block, including a null listing when its fields are read,
            // lands in the catch and shows the error view. In that case the buy view stays
            // invisible and the button disabled.
            yearlyTrialDetails = bp.getSubscriptionListingDetails(YEARLY_SUBSCRIPTION_TRIAL_ID);

            boolean trialEligible = Hawk.get("trialEligible", false).booleanValue();

            // The trial text appears only when the stored trialEligible flag is true and the
            // listing has a trial period. The flag defaults to false, so with nothing stored the
            // plain price shows, e.g. priceText "$9.99" gives "$9.99 per year".
            if (trialEligible && yearlyTrialDetails.haveTrialPeriod) {
                finePrint.setText(String.format(Locale.CANADA, "%s per year after 14-Day free trial", yearlyTrialDetails.priceText));
                buyButton.setText(listMode ? "TRY FREE & SUBSCRIBE" : "Start 14-Day Free Trial");
            } else {
                finePrint.setText(String.format(Locale.CANADA, "%s per year", yearlyTrialDetails.priceText));
                buyButton.setText("Get Premium");

            }
            buyView.setVisibility(View.VISIBLE);
            buyView.setClickable(true);
            buyButton.setEnabled(true);
        } catch (Exception Ex) {

            errorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the thanks view and hides the loading, buy and error views. It is called from onCreate
     * for existing premium users and after a purchase.
     */
    public void switchToPremiumMode() {
        loadingPricing.setVisibility(View.GONE);
        buyView.setVisibility(View.INVISIBLE);
        thanksView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        buyView.setClickable(false);
    }


    /**
     * Analytics label for where the screen was opened from. onCreate sets it from the int extra
     * keyed by R.string.analy_Source, and the constants below are the accepted codes.
     */
    public String source = "Unknown";
    public static final int source_30 = 1;
    public static final int source_schedule = 2;
    public static final int source_setting = 3;
    public static final int source_histogram = 4;
    public static final int source_custom_time = 5;
    public static final int source_any_sound = 6;
    public static final int source_edit_goal = 7;
    public static final int source_all_content = 8;
    public static final int source_banner = 9;
    public static final int source_popup = 10;
    public static final int source_break = 11;
    public static final int source_tutorial = 12;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fullscreen flag is set before super.onCreate and setContentView.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium);

        loadingPricing = findViewById(R.id.loadingPricing);

        buyView = findViewById(R.id.buyView);

        thanksView = findViewById(R.id.thanksView);

        errorView = findViewById(R.id.errorView);

        TextView welcomePremiumText = (TextView) findViewById(R.id.welcomePremiumText);
        welcomePremiumText.setText("Welcome to Premium  🎉");

        ImageButton backBtn = findViewById(R.id.premium_page_back_btn);
        backBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PremiumActivity.this.finish();
            }
        });

        View listContainer = findViewById(R.id.listContainer);
        View carouselContainer = findViewById(R.id.carouselContainer);

        // Stored layout choice, defaulting to carousel. Either "list_format" in any letter case or
        // the intent extra selects list mode.
        String premiumScreenType = Hawk.get("premiumScreenType", "carousel_format");

        if(getIntent() != null && getIntent().hasExtra("list_format")) {
            listMode = getIntent().getBooleanExtra("list_format", false);
        }

        // Premium users get the thanks view and a fixed carousel without the main page, and no
        // billing is started.
        if(Globals.getInstance().hasPremium()) {
            switchToPremiumMode();
            if(premiumScreenType.equalsIgnoreCase("list_format") || listMode) {
                // List Mode Stuff
            } else {
                fragmentIDs = new int[]{
                        R.layout.premium_page_lock, R.layout.premium_page_stats, R.layout.premium_page_sounds,
                        R.layout.premium_page_perks, R.layout.premium_page_daily_goal, R.layout.premium_page_breaks,
                        R.layout.premium_page_reminders };
            }
        } else {
            ServerController.sendEvent(PremiumActivity.this, "viewed_premium_screen");
            initializeBilling();

            if(premiumScreenType.equalsIgnoreCase("list_format") || listMode) {
                // List Mode Stuff
            } else {
                // Callers can choose and order the carousel pages through the "premiumCards" int
                // array extra. Without it, the full default set is used, starting with the main
                // page.
                fragmentIDs = getIntent().getIntArrayExtra("premiumCards");
                if (fragmentIDs == null) {
                    fragmentIDs = new int[]{
                            R.layout.premium_page_main, R.layout.premium_page_stats, R.layout.premium_page_sounds,
                            R.layout.premium_page_lock, R.layout.premium_page_perks,
                            R.layout.premium_page_sound_switch, R.layout.premium_page_breaks,
                            R.layout.premium_page_reminders, R.layout.premium_page_daily_goal
                    };
                }
            }

            Intent intent = getIntent();
            // A missing or unknown code falls to "Unknown". For example, code 2 (source_schedule)
            // gives "More Schedules".
            switch (intent.getIntExtra(getString(R.string.analy_Source), 0)) {
                case source_30:
                    source = "30 mins+";
                    break;
                case source_schedule:
                    source = "More Schedules";
                    break;
                case source_setting:
                    source = "Setting";
                    break;
                case source_histogram:
                    source = "Histogram";
                    break;
                case source_custom_time:
                    source = "Custom Time";
                    break;
                case source_any_sound:
                    source = "Any Sound";
                    break;
                case source_all_content:
                    source = "More Content";
                    break;
                case source_edit_goal:
                    source = "Edit Goal";
                    break;
                case source_banner:
                    source = "Banner";
                    break;
                case source_popup:
                    source = "Popup";
                    break;
                case source_break:
                    source = "Break";
                    break;
                case source_tutorial:
                    source = "Tutorial";
                    break;
                default:
                    source = "Unknown";
            }

            finePrint = findViewById(R.id.billingFinePrint);
            buyButton = findViewById(R.id.buyButton);
            // Kept disabled until onBillingInitialized has priced the trial listing.
            buyButton.setEnabled(false);
            buyButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onYearlyTrialClick();
                }
            });
            Button retryButton = findViewById(R.id.retryButton);

            retryButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry rebuilds the billing processor from scratch through initializeBilling.
                    initializeBilling();
                }
            });

            Button termsLinkButton = findViewById(R.id.termsLinkTextView);
            termsLinkButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent urlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor.example/terms-privacy"));
                        startActivity(urlIntent);
                    } catch (ActivityNotFoundException exception) {
                        // A device with no browser gets a warning dialog, skipped while the
                        // activity is finishing. Any other failure is only logged.
                        if(!PremiumActivity.this.isFinishing()) {
                            CustomDialog.create(PremiumActivity.this, CustomDialog.Type.Warning).setTitle(getString(R.string.no_browser)).setPositiveButton(getString(R.string.ok), null).show();
                        }
                    } catch (Exception exception) {
                        Log.d("Intent failure", "Could not load url");
                    }
                }
            });

        }
        // Runs for premium and non-premium users alike. In carousel mode fragmentIDs must already
        // be set, and both branches above set it.
        if(premiumScreenType.equalsIgnoreCase("list_format") || listMode) {
            listContainer.setVisibility(View.VISIBLE);
            carouselContainer.setVisibility(View.GONE);
        } else {
            listContainer.setVisibility(View.GONE);
            carouselContainer.setVisibility(View.VISIBLE);
            ViewPager viewpager = (ViewPager) findViewById(R.id.viewPager);

            carouselAdapter = new PremiumCarouselAdapter(getSupportFragmentManager(), fragmentIDs);

            viewpager.setAdapter(carouselAdapter);

            // Carousel mode also recolors the status bar through FLPTools.
            int carouselStatusBarColor = getResources().getColor(R.color.lightestGreyStatus);
            FLPTools.updateStatusBarColor(this, carouselStatusBarColor);
        }
    }
}
