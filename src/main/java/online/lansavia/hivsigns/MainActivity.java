/*
 * Runs a screen that pages through twelve symptom texts, shows interstitial ads, and offers a
 * star-rating dialog. onCreate starts the Unity Ads SDK, starts the consent check that gates
 * AdMob, and wires the menu buttons. The Symptoms button slides the menu out, then Page2 swaps in
 * the text view with Prev and Next, and Operation maps the page counter to a string resource,
 * asking for an ad on pages 6 and 11. When no AdMob ad is ready, a Unity ad is shown instead;
 * AdMob reloads after a dismissal or failed show, and Unity after a completed show. The back key
 * reads the menu-state counter that the buttons update, and the rating dialog keeps its stars and
 * review text in SharedPreferences.
 */
package online.lansavia.hivsigns;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;
import com.unity3d.ads.metadata.MetaData;

public class MainActivity extends AppCompatActivity implements IUnityAdsInitializationListener {

    /**
     * counter is the symptom page being shown, kept in 1 to 12 once paging starts; it is 0 until
     * the Symptoms button is first pressed.
     */
    int counter = 0,Action_counter=0;
    /**
     * Drives the back key in onKeyDown: 0 asks to exit and 1 asks to return to the menu. Next and
     * Prev increment it, so after one of those presses it is 2 or more and the back key gets the
     * default handling.
     */
    int Action_For_BackButton_counter = 0;
    TextView Text_Symptoms;
    Button Symptoms, LearnMore, MoreApps, Rate, Prev, Next, Submit;
    ImageButton First_star, Second_star, Third_star, Fourth_star, Fifth_star;
    String text;
    TextView Review;
    EditText Editing;
    SharedPreferences sharedPreferences;
    Handler Hdelay_handler;
    /**
     * Preferences file and key that hold the saved review text shown in the rating dialog.
     */
    public static final String PREFS = "Prefs";
    public static final String TEX = "tex";
    /**
     * Last star rating (1 to 3) read back from "MySharedPrefs"; RateView replays that star when
     * the dialog reopens in the same activity instance.
     */
    int Urpoint;
    private ConsentForm consentForm;
    private ConsentInformation consentInformation;
    /**
     * Holds a loaded AdMob interstitial, or null when none is ready; Show_Admob_Ads falls back to
     * Unity when it is null.
     */
    private InterstitialAd mInterstitialAd;
    private String unityGameID = "YOUR_UNITY_GAME_ID";
    private Boolean testMode = false;
    /**
     * Placement name used for both loading and showing Unity interstitials.
     */
    private String surfacingId = "Interstitial_Android";
    /**
     * Star count from the most recent 1-to-3 star click, written to preferences under the key
     * "age".
     */
    int starsaver = 0;


    /**
     * Load results for Unity interstitials; a successful load needs no action here because
     * UnityAds.show is given only the placement name.
     */
    private IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
        @Override
        public void onUnityAdsAdLoaded(String s) {

        }

        @Override
        public void onUnityAdsFailedToLoad(String s, UnityAds.UnityAdsLoadError unityAdsLoadError, String s1) {
            Log.e("UnityAdsExample", "Unity Ads failed to load ad for " + s + " with error: [" + unityAdsLoadError + "] " + s1);
            // Retries at once after a failed load; Load_UnityAd skips the request when no
            // connected network exists, so offline failures end the retries.
            Load_UnityAd();
        }
    };

    /**
     * Show callbacks for the Unity interstitial used by DisplayUnityInterstitialAd.
     */
    private IUnityAdsShowListener showListener = new IUnityAdsShowListener() {
        @Override
        public void onUnityAdsShowFailure(String s, UnityAds.UnityAdsShowError unityAdsShowError, String s1) {
            Log.e("UnityAdsExample", "Unity Ads failed to show ad for " + s + " with error: [" + unityAdsShowError + "] " + s1);
        }

        @Override
        public void onUnityAdsShowStart(String s) {
            Log.v("UnityAdsExample", "onUnityAdsShowStart: " + s);
        }

        @Override
        public void onUnityAdsShowClick(String s) {
            Log.v("UnityAdsExample", "onUnityAdsShowClick: " + s);
        }

        @Override
        public void onUnityAdsShowComplete(String s, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
            Log.v("UnityAdsExample", "onUnityAdsShowComplete: " + s);
            // Only a completed show requests the next ad; a skipped or failed show leaves nothing
            // loaded by this listener.
            if (unityAdsShowCompletionState.equals(UnityAds.UnityAdsShowCompletionState.COMPLETED)) {
                Load_UnityAd();
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The consent metadata is committed before UnityAds.initialize so the SDK has it when it
        // starts.
        MetaData gdprMetaData = new MetaData(this);
        gdprMetaData.set("user.nonbehavioral", false);
        gdprMetaData.commit();
        // Passes this activity as the init listener, so onInitializationComplete or
        // onInitializationFailed triggers the first Unity ad load.
        UnityAds.initialize(this.getApplicationContext(), unityGameID, testMode, this);
        // AdMob is not started here; ObtainGDPRConsent starts it only once the consent status
        // allows it.
        ObtainGDPRConsent();

        Symptoms = findViewById(R.id.button);
        LearnMore = findViewById(R.id.button2);
        MoreApps = findViewById(R.id.button3);
        Rate = findViewById(R.id.button4);
        Prev = findViewById(R.id.button5);
        Next = findViewById(R.id.button6);
        Text_Symptoms = findViewById(R.id.textView);
        Symptoms.setVisibility(View.VISIBLE);
        LearnMore.setVisibility(View.VISIBLE);
        MoreApps.setVisibility(View.VISIBLE);
        Rate.setVisibility(View.VISIBLE);
        // Draws attention to the Symptoms button with a 3.5-second shake repeated 1000 times.
        YoYo.with(Techniques.Shake).duration(3500).
                repeat(1000).playOn(Symptoms);

        Symptoms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks that the user has left the main menu, so the back key now offers a return
                // to the menu.
                Action_For_BackButton_counter = 1;
                Button_SlideOut();
                // The 1700 ms delay outlasts the longest slide-out (1500 ms on Symptoms), so the
                // page swap happens after every menu button has moved off screen.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        Page2();
                        // Paging always restarts at page 1, whatever page was shown when the user
                        // last left.
                        counter = 1;
                        Operation();
                    }
                }, 1700);
            }
        });

        LearnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW).
                        setData(Uri.parse("https://www.healthline.com/health/hiv-aids"));
                startActivity(intent);
            }
        });

        MoreApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=SampleDeveloper");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // Catches the case where no app on the device can open the store link, and shows a
                // toast instead of crashing.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(MainActivity.this, MainActivity.this.getApplicationContext().getResources().getString(R.string.unable_to_find_market), Toast.LENGTH_LONG).show();
                }
            }
        });

        Rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RateView();
            }
        });

        Next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                counter++;

                // Clamps at the last page; pressing Next on page 12 reruns Operation for page 12,
                // which plays the Learn More slide-in again.
                if (counter > 12) {
                    counter = 12;
                }
                Action_For_BackButton_counter++;

                Operation();
            }
        });
        Prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                counter--;

                // Clamps at the first page, so Prev on page 1 keeps showing symptom 1.
                if (counter < 1) {
                    counter = 1;
                }
                // Hides Learn More, which only page 12 makes visible.
                LearnMore.setVisibility(View.INVISIBLE);
                Action_For_BackButton_counter++;
                Operation();
            }
        });


    }


    /**
     * Gdpr Consent
     */
    public void ObtainGDPRConsent() {
        // Requests the current consent status; the under-age tag is false, so no child treatment
        // is requested.
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {

                        // REQUIRED means a form must be shown first, so ads wait for loadForm's
                        // dismissal callback; the log line runs whether or not a form was
                        // available.
                        if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                            if (consentInformation.isConsentFormAvailable()) {
                                loadForm();
                            }
                            Log.e("Obtain GDPR Consent", "Consent required, load form " + consentInformation.getConsentStatus());

                        } else if (consentInformation.getConsentStatus() != ConsentInformation.ConsentStatus.UNKNOWN) {
                            // Reached for statuses other than REQUIRED and UNKNOWN, such as
                            // NOT_REQUIRED or OBTAINED, where ads may load right away.
                            InitializeAdmobSdk();
                            Load_Admob_ads();
                            Log.e("Obtain GDPR Consent", "Consent not required & unknown " + consentInformation.getConsentStatus());
                        }
                    }
                }, new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(FormError formError) {
                        // When the update fails, the status stored from an earlier session
                        // decides; an UNKNOWN or REQUIRED status leaves AdMob uninitialized for
                        // this run.
                        if (consentInformation.getConsentStatus() != ConsentInformation.ConsentStatus.REQUIRED && consentInformation.getConsentStatus() != ConsentInformation.ConsentStatus.UNKNOWN) {
                            InitializeAdmobSdk();
                            Load_Admob_ads();
                        }
                    }
                });
    }

    /**
     * Loads the consent form and shows it only while the status is REQUIRED.
     */
    public void loadForm() {
        UserMessagingPlatform.loadConsentForm(this, new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
            @Override
            public void onConsentFormLoadSuccess(ConsentForm form) {
                consentForm = form;
                if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                    form.show(MainActivity.this, new ConsentForm.OnConsentFormDismissedListener() {
                        @Override
                        public void onConsentFormDismissed(FormError formError) {
                            // Ads start only if the user's choice set the status to OBTAINED; any
                            // other result leaves AdMob off.
                            if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED) {
                                InitializeAdmobSdk();
                                Load_Admob_ads();
                            }
                            // Loads a fresh form after each dismissal; the status check above
                            // means it is shown again only while consent is still REQUIRED.
                            loadForm();
                        }
                    });
                }
            }
        }, new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
            @Override
            public void onConsentFormLoadFailure(FormError formError) {
                Log.e("Obtain GDPR Consent", "Consent form failed to load " + consentInformation.getConsentStatus());
            }
        });
    }

    /**
     * Starts the Mobile Ads SDK; the completion callback does nothing, and Load_Admob_ads is
     * called right after this without waiting for it.
     */
    public void InitializeAdmobSdk() {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
    }


    /**
     * Slides the four menu buttons off screen over 1000 to 1500 ms; it only animates and does not
     * change visibility, which Page2 does later.
     */
    public void Button_SlideOut() {
        YoYo.with(Techniques.SlideOutRight).
                duration(1200).
                repeat(0).playOn(Rate);
        YoYo.with(Techniques.SlideOutLeft).
                duration(1000).
                repeat(0).playOn(MoreApps);
        YoYo.with(Techniques.SlideOutRight).
                duration(1400).
                repeat(0).playOn(LearnMore);
        YoYo.with(Techniques.SlideOutLeft).
                duration(1500).
                repeat(0).playOn(Symptoms);
    }

    /**
     * Mirrors Button_SlideOut with the same durations, bringing the menu buttons back on screen.
     */
    public void Button_SlideIn() {
        YoYo.with(Techniques.SlideInRight).
                duration(1200).
                repeat(0).playOn(Rate);
        YoYo.with(Techniques.SlideInLeft).
                duration(1000).
                repeat(0).playOn(MoreApps);
        YoYo.with(Techniques.SlideInRight).
                duration(1400).
                repeat(0).playOn(LearnMore);
        YoYo.with(Techniques.SlideInLeft).
                duration(1500).
                repeat(0).playOn(Symptoms);
    }

    /**
     * Restores the menu view; counter is left unchanged, because the Symptoms button resets it to
     * 1 anyway.
     */
    public void Page1() {
        Symptoms.setVisibility(View.VISIBLE);
        LearnMore.setVisibility(View.VISIBLE);
        MoreApps.setVisibility(View.VISIBLE);
        Rate.setVisibility(View.VISIBLE);
        Button_SlideIn();
        Text_Symptoms.setVisibility(View.INVISIBLE);
        Prev.setVisibility(View.INVISIBLE);
        Next.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the symptom text with Prev and Next and hides the menu buttons; the text itself is set
     * by Operation.
     */
    public void Page2() {
        Text_Symptoms.setVisibility(View.VISIBLE);
        Prev.setVisibility(View.VISIBLE);
        Next.setVisibility(View.VISIBLE);
        Symptoms.setVisibility(View.INVISIBLE);
        LearnMore.setVisibility(View.INVISIBLE);
        MoreApps.setVisibility(View.INVISIBLE);
        Rate.setVisibility(View.INVISIBLE);
    }

    /**
     * Sets the text for the current counter value. Pages 6 and 11 also request an interstitial,
     * and page 12 brings back Learn More with a slide-in.
     */
    private void Operation() {
        switch (counter) {
            case 1:
                Text_Symptoms.setText(getApplicationContext().getResources().getString(R.string.symptom1));
                break;
            case 2:
                Text_Symptoms.setText(getApplicationContext().getResources().getString(R.string.symptom2));
                break;
            case 3:
                Text_Symptoms.setText(getApplicationContext().getResources().getString(R.string.symptom3));
                break;
            case 4:
                Text_Symptoms.setText(getApplicationContext().getResources().getString(R.string.symptom4));
                break;
            case 5:
                Text_Symptoms.setText(getApplicationContext().getResources().getString(R.string.symptom5));
                break;
            case 6:
                Text_Symptoms.setText(getApplicationContext().getResources().getString(R.string.symptom6));
                // Runs after the text is set, so the page behind the ad already shows symptom 6.
                Show_Admob_Ads();
                break;
            case 7:
                Text_Symptoms.setText(getApplicationContext().getResources().getString(R.string.symptom7));
                break;
            case 8:
                Text_Symptoms.setText(getApplicationContext().getResources().getString(R.string.symptom8));
                break;
            case 9:
                Text_Symptoms.setText(getApplicationContext().getResources().getString(R.string.symptom9));
                break;
            case 10:
                Text_Symptoms.setText(getApplicationContext().getResources().getString(R.string.symptom10));
                break;
            case 11:
                Text_Symptoms.setText(getApplicationContext().getResources().getString(R.string.symptom11));
                Show_Admob_Ads();
                break;
            case 12:
                Text_Symptoms.setText(getApplicationContext().getResources().getString(R.string.symptom12));
                LearnMore.setVisibility(View.VISIBLE);
                YoYo.with(Techniques.SlideInRight).
                        duration(1400).
                        repeat(0).playOn(LearnMore);
                break;
            // Reached only if counter falls outside 1 to 12, which the clamping in the Next, Prev
            // and Symptoms handlers prevents.
            default:
                Toast.makeText(MainActivity.this, getApplicationContext().getResources().getString(R.string.could_not_find_symptom), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Consumes the back key only for counter values 0 and 1, each with its own non-cancelable
     * dialog; all other keys and states go to the default handler.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        //Handling back button based on our action
        if (keyCode == KeyEvent.KEYCODE_BACK && Action_For_BackButton_counter == 1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getApplicationContext().getResources().getString(R.string.do_you_want_to_go_back_to_main_menu))
                    .setCancelable(false)
                    .setPositiveButton(getApplicationContext().getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // Yes returns to the menu and resets the state to 0, so the next back
                            // press asks to exit.
                            Page1();
                            Action_For_BackButton_counter = 0;
                        }
                    })
                    .setNegativeButton(getApplicationContext().getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            // No keeps the state at 1, so the next back press asks again about the
                            // menu.
                            Action_For_BackButton_counter = 1;
                        }
                    });
            builder.show();
            return true;

        } else if (keyCode == KeyEvent.KEYCODE_BACK && Action_For_BackButton_counter == 0) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getApplicationContext().getResources().getString(R.string.do_you_want_to_exit))
                    .setCancelable(false)
                    .setPositiveButton(getApplicationContext().getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // Yes ends the whole process, not just this activity.
                            System.exit(0);
                            finish();
                        }
                    })
                    .setNegativeButton(getApplicationContext().getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
            builder.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //Rateview
    public void RateView() {
        // Builds the rating dialog. Stars 1 to 3 open the review box and save the rating, stars 4
        // and 5 open the store page, and Submit saves the review text.
        Dialog rate_Dialog = new Dialog(this);
        rate_Dialog.setContentView(R.layout.rateview);
        // A transparent window background lets the layout's own shape show without the default
        // dialog frame.
        rate_Dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touches outside the dialog do not close it, so it closes only through the back key or
        // the layout.
        rate_Dialog.setCanceledOnTouchOutside(false);

        First_star = rate_Dialog.findViewById(R.id.imageButton);
        Second_star = rate_Dialog.findViewById(R.id.imageButton2);
        Third_star = rate_Dialog.findViewById(R.id.imageButton3);
        Fourth_star = rate_Dialog.findViewById(R.id.imageButton4);
        Fifth_star = rate_Dialog.findViewById(R.id.imageButton5);

        Review = rate_Dialog.findViewById(R.id.textView6);
        Editing = rate_Dialog.findViewById(R.id.editText);
        Submit = rate_Dialog.findViewById(R.id.button10);
        TextView Title = rate_Dialog.findViewById(R.id.textView7);

        // The dialog is shown before the views inside it are set up; the setup below still applies
        // while it is open.
        rate_Dialog.show();

        // The review box and Submit stay hidden until a star from 1 to 3 is chosen.
        Editing.setVisibility(View.INVISIBLE);
        Submit.setVisibility(View.INVISIBLE);

        // Loads the saved review, or an empty string if none was ever submitted.
        sharedPreferences = getSharedPreferences(PREFS, MODE_PRIVATE);
        text = sharedPreferences.getString(TEX, "");
        Review.setText(text);

        //Hide the title once a review has been saved
        if (!text.isEmpty()) {
            // Once a review exists, the title is removed from the layout instead of just made
            // invisible.
            Title.setVisibility(View.GONE);
        }

        First_star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Starcount1();
                Editing.setVisibility(View.VISIBLE);
                Submit.setVisibility(View.VISIBLE);
                // The selection is committed synchronously and then read back into Urpoint, so the
                // value in memory matches what was stored.
                starsaver = 1;

                //Store the ratings
                SharedPreferences.Editor editor = getSharedPreferences("MySharedPrefs", MODE_PRIVATE).edit();
                editor.putInt("age", starsaver);
                editor.commit();
                SharedPreferences prefs = getSharedPreferences("MySharedPrefs", MODE_PRIVATE);
                Urpoint = prefs.getInt("age", 0);
            }
        });
        Second_star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Starcount2();
                // Sets the same image Starcount2 already gave the first star.
                First_star.setImageResource(R.drawable.star_two);
                Editing.setVisibility(View.VISIBLE);
                Submit.setVisibility(View.VISIBLE);
                starsaver = 2;

                //Store the ratings
                SharedPreferences.Editor editor = getSharedPreferences("MySharedPrefs", MODE_PRIVATE).edit();
                editor.putInt("age", starsaver);
                editor.commit();
                SharedPreferences prefs = getSharedPreferences("MySharedPrefs", MODE_PRIVATE);
                Urpoint = prefs.getInt("age", 0);
            }
        });
        Third_star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Starcount3();
                Editing.setVisibility(View.VISIBLE);
                Submit.setVisibility(View.VISIBLE);
                starsaver = 3;

                //Store the ratings
                SharedPreferences.Editor editor = getSharedPreferences("MySharedPrefs", MODE_PRIVATE).edit();
                editor.putInt("age", starsaver);
                editor.commit();
                SharedPreferences prefs = getSharedPreferences("MySharedPrefs", MODE_PRIVATE);
                Urpoint = prefs.getInt("age", 0);
            }
        });
        // Ratings of 4 or 5 are not stored; they only fill the stars and open the store page.
        Fourth_star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Starcount4();
                launchMarket();
            }
        });
        Fifth_star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Starcount5();
                launchMarket();
            }
        });
        // Saves the typed review and shows it in the dialog right away.
        Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharedPreferences = getSharedPreferences(PREFS, MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(TEX, Editing.getText().toString());
                // apply writes to disk in the background, but the in-memory value updates at once,
                // so the read just below already sees the new text.
                editor.apply();

                sharedPreferences = getSharedPreferences(PREFS, MODE_PRIVATE);
                text = sharedPreferences.getString(TEX, "");
                Review.setText(text);
            }
        });


        // Replays the last 1-to-3 star choice so the stars and review box match it. On the first
        // opening Urpoint is 0 and nothing is replayed, and the click also commits the same value
        // again.
        if (Urpoint == 1) {
            First_star.performClick();
        }
        if (Urpoint == 2) {
            Second_star.performClick();
        }
        if (Urpoint == 3) {
            Third_star.performClick();
        }
    }

    /**
     * Starcount1 through Starcount5 fill the first N stars with star_two and leave the rest as
     * star. For example, Starcount3 fills stars one to three and leaves four and five empty.
     */
    private void Starcount1() {
        First_star.setImageResource(R.drawable.star_two);
        Second_star.setImageResource(R.drawable.star);
        Third_star.setImageResource(R.drawable.star);
        Fourth_star.setImageResource(R.drawable.star);
        Fifth_star.setImageResource(R.drawable.star);
    }

    private void Starcount2() {
        First_star.setImageResource(R.drawable.star_two);
        Second_star.setImageResource(R.drawable.star_two);
        Third_star.setImageResource(R.drawable.star);
        Fourth_star.setImageResource(R.drawable.star);
        Fifth_star.setImageResource(R.drawable.star);
    }

    private void Starcount3() {
        First_star.setImageResource(R.drawable.star_two);
        Second_star.setImageResource(R.drawable.star_two);
        Third_star.setImageResource(R.drawable.star_two);
        Fourth_star.setImageResource(R.drawable.star);
        Fifth_star.setImageResource(R.drawable.star);
    }

    private void Starcount4() {
        First_star.setImageResource(R.drawable.star_two);
        Second_star.setImageResource(R.drawable.star_two);
        Third_star.setImageResource(R.drawable.star_two);
        Fourth_star.setImageResource(R.drawable.star_two);
        Fifth_star.setImageResource(R.drawable.star);
    }

    private void Starcount5() {
        First_star.setImageResource(R.drawable.star_two);
        Second_star.setImageResource(R.drawable.star_two);
        Third_star.setImageResource(R.drawable.star_two);
        Fourth_star.setImageResource(R.drawable.star_two);
        Fifth_star.setImageResource(R.drawable.star_two);
    }

    //Redirects the user to market if the user rated 4 or 5 star..
    private void launchMarket() {
        // Builds the store details link from this app's own package name.
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, getApplicationContext().getResources().getString(R.string.unable_to_find_market), Toast.LENGTH_LONG).show();
        }
    }


    //Check for network..
    private boolean isDataAvailable() {
        // Returns true only when an active network exists and is connected; getActiveNetworkInfo
        // returns null when there is none.
        ConnectivityManager conn = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = conn.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Requests one AdMob interstitial. On success it is stored and given the show callbacks; on
     * failure the field is cleared and no retry is made here.
     */
    public void Load_Admob_ads() {
        InterstitialAd.load(this, "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID", new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        Log.e("TAG", "onAdLoaded");
                        // Callbacks must be attached to each newly loaded ad, because every load
                        // returns a new InterstitialAd object.
                        Admob_Listener();
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.e("TAG", loadAdError.toString());
                        mInterstitialAd = null;
                    }
                });
    }

    /**
     * Shows the AdMob ad if one is loaded, and otherwise tries the Unity placement. The Unity call
     * goes ahead even if no Unity ad is loaded, in which case showListener logs the failure.
     */
    public void Show_Admob_Ads() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(MainActivity.this);
        } else {
            Log.e("TAG", "The interstitial ad wasn't ready yet.");
            DisplayUnityInterstitialAd();
        }
    }

    /**
     * Attaches the show callbacks; it must run on a non-null mInterstitialAd, which holds because
     * it is only called from onAdLoaded.
     */
    public void Admob_Listener() {
        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                // Called when a click is recorded for an ad.
                Log.e("TAG", "Ad was clicked.");
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
                Log.e("TAG", "Ad dismissed fullscreen content.");
                // An interstitial can be shown only once, so the field is cleared and a new ad is
                // requested for the next ad page.
                mInterstitialAd = null;
                Load_Admob_ads();

            }


            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                Log.e("TAG", "Ad failed to show fullscreen content.");
                // Clears the field and requests a new ad, as after a dismissal, so a broken ad is
                // not tried again.
                mInterstitialAd = null;
                Load_Admob_ads();

            }

            @Override
            public void onAdImpression() {
                // Called when an impression is recorded for an ad.
                Log.e("TAG", "Ad recorded an impression.");
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when ad is shown.
                Log.e("TAG", "Ad showed fullscreen content.");
            }
        });
    }

    public void Load_UnityAd() {
        // Skips the request when offline; no later attempt is scheduled, so the next load happens
        // only after another init, failure or completed show.
        if (isDataAvailable()) {
            UnityAds.load(surfacingId, loadListener);
        }
    }

    /**
     * Shows the Unity placement with default options; the result is reported to showListener.
     */
    public void DisplayUnityInterstitialAd() {
        UnityAds.show(this, surfacingId, new UnityAdsShowOptions(), showListener);
    }

    @Override
    public void onInitializationComplete() {
        // The first Unity load waits for SDK initialization to finish.
        Load_UnityAd();
    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String s) {
        Log.e("UnityAdsExample", "Unity Ads initialization failed with error: [" + unityAdsInitializationError + "] " + s);
        // A load is still attempted after a failed init; its failure goes to loadListener, which
        // retries while the network stays connected.
        Load_UnityAd();
    }

}
