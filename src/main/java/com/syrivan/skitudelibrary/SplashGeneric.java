/*
 * Launcher splash screen that decides where the app starts. onCreate sets a fullscreen layout
 * chosen by API level and, on the first global layout, schedules openApp 500 ms later. openApp
 * stores the database version, starts the static image download, then routes. In screenshot mode
 * the routing depends on the current Firebase user; otherwise it goes through keepOpening, which
 * chooses the welcome or main screen, attaches intent and deeplink data, may schedule
 * usage-condition screens, and finishes. Subclasses can override setScreenshotsIfNeeded,
 * getWelcomeActivity and the routing methods.
 */
package com.syrivan.skitudelibrary;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDelegate;

import com.syrivan.skitudelibrary.apputils.CorePreferences;
import com.syrivan.skitudelibrary.apputils.StaticResources;
import com.syrivan.skitudelibrary.apputils.Utils;
import com.syrivan.skitudelibrary.databaseroom.appdata.DBManagerAppData;
import com.syrivan.skitudelibrary.helper.SharedPreferencesHelper;
import com.syrivan.skitudelibrary.loginregister.loginregister.LoginRegisterActivity;
import com.syrivan.skitudelibrary.usageconditionsapp.UsageConditionsActivity;
import com.syrivan.skitudelibrary.usageconditionsapp.UsageConditionsSkitudeActivity;
import com.syrivan.skitude.newwelcomes.WelcomeActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.lokalise.sdk.Lokalise;

public class SplashGeneric extends SkitudeActivity {

    protected static final int MIN_SPLASH_MILLIS = 1000;
    /**
     * Wall-clock time recorded in onCreate.
     */
    protected long mTime;
    /**
     * Extras for the main activity. getDeeplinks fills it from the launching intent and deeplink;
     * the screenshot path never calls getDeeplinks.
     */
    protected Bundle bundle;
    /**
     * The global layout listener runs on every layout pass and is never removed, so this flag
     * limits it to scheduling openApp once.
     */
    protected boolean openApp = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Must be called before setContentView, which is why window setup comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // API 31 (Android 12) gets its own splash layout.
        if (Build.VERSION.SDK_INT >= 31){
            setContentView(R.layout.splashscreen_launcher_androids);
        }else{
            setContentView(R.layout.splashscreen_launcher);
        }

        // Forces light mode before super.onCreate.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);

        mTime = System.currentTimeMillis();

        // SCREENSHOT_MODE
        setScreenshotsIfNeeded();

        if (Globalvariables.getScreenShotMode()) {
            // For a language such as "pt_br", the region passed is the part after the underscore
            // in upper case, "BR".
            if (Utils.getLang(this).contains("_")) {
                Lokalise.setLocale(Utils.getLangLocale(this), Utils.getLang(this).substring(Utils.getLang(this).indexOf("_") + 1).toUpperCase());
            } else {
                Lokalise.setLocale(Utils.getLang(this));
            }
            Lokalise.updateTranslations();
        }

        ViewTreeObserver viewTreeObserver = getWindow().getDecorView().getRootView().getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(()->{
            if(openApp){
                    openApp = false;
                    // Runs openApp 500 ms after the first layout, so the splash layout is drawn
                    // before routing starts.
                    new Handler().postDelayed(()->{
                        openApp();
                    }, 500);
            }
        });
    }

    protected void openApp(){
        // Se guarda fecha descarga version app para futuros controles en cada pantalla.
        DBManagerAppData.getDBVersionUi(this, version -> {
                    CorePreferences.setLastAppDbVersion(this, Long.toString(version));
                }
        );

            // Descarga de Imagenes estaticas necesarias para la app (normalmente las welcomes)
        StaticResources.downloadStaticImages(this);

        if (Globalvariables.getScreenShotMode()) {
            // The isLogged value is ignored here. A non-anonymous Firebase user goes to the main
            // activity, anyone else to login in login mode, and the splash finishes in both cases.
            CorePreferences.islogged(this, isLogged -> {
                if(FirebaseAuth.getInstance().getCurrentUser() != null
                        && !FirebaseAuth.getInstance().getCurrentUser().isAnonymous()) {
                    Intent intent = Utils.goToMainActivity(this);
                    if(bundle != null) intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    LoginRegisterActivity.Companion.open(this,true,false,false, false,null);
                }
                finish();
            });
        } else {
            // When login is not required the user counts as logged in, so only first_time_run
            // decides between welcome and main.
            if(Utils.isRequiredLogin(this)){
                CorePreferences.islogged(this, isLogged -> {
                    keepOpening(isLogged);
            });
            }else{
                keepOpening(true);
            }
        }
    }

    protected void keepOpening(boolean isLogged){
        // Fist time run check shared preferences
        if(SharedPreferencesHelper.getInstance(getApplicationContext()).getBoolean("first_time_run", true) || !isLogged){
            // If first time run or not logged, go to Welcome activity
            startActivity(new Intent(this, getWelcomeActivity()));

        }else{
            // Get bundle info from the intent that start the activity
            getDeeplinks();
            // Deeplink and extras are only attached on the main-activity path; the welcome path
            // drops them.
            Intent intent = Utils.goToMainActivity(this);
            if(bundle != null) intent.putExtras(bundle);
            startActivity(intent);
        }

        if(Globalvariables.isMustShowAppUsageConditions()){
            // Both condition screens are posted with a 2000 ms delay, so the routed screen starts
            // first and either or both can then open on top of it.
            new Handler().postDelayed(() -> startActivity(new Intent(this, UsageConditionsActivity.class)),2000);
        }

        // The app-level conditions screen is only scheduled when a username is stored.
        if(!TextUtils.isEmpty(CorePreferences.getUsername(this)) && Globalvariables.isMustShowSkitudeUsageConditions()){// Si l'usuari no està logged no 'ha de mostrar
            new Handler().postDelayed(() -> startActivity(new Intent(this, UsageConditionsSkitudeActivity.class)),2000);
        }
        // Runs immediately, before the delayed condition screens start.
        finish();
    }

    /**
     * Empty hook called in onCreate just before the screenshot-mode check, so an override can set
     * that mode up first.
     */
    protected void setScreenshotsIfNeeded(){}


    protected void getDeeplinks(){
        // Get bundle info from the intent that start the activity
        bundle = getIntent().getExtras();

        // Manage deepLink and put extras into bundle
        Uri deeplink = getIntent().getData();
        if(deeplink != null){
            // The host becomes startFragment. For host news with query "id=42", the "?" branch
            // stores "42" under "id", and urlParam also becomes "42".
            String type = deeplink.getHost();
            if(type != null){
                // Obtenim dades del deeplink
                if(bundle == null) bundle = new Bundle();
                try{
                    // For a query "url=abc", both branches store "abc" under "url", the second
                    // overwriting the first with the same value.
                    if(deeplink.toString().contains("url=")){
                        String url = deeplink.toString().substring(deeplink.toString().indexOf("url=")+4);
                        bundle.putString("url",url);
                    }
                    if(deeplink.toString().contains("?")){
                        String param = deeplink.toString().substring(deeplink.toString().indexOf("=")+1);
                        String idParam = deeplink.toString().substring(deeplink.toString().indexOf("?")+1,deeplink.toString().indexOf("="));
                        bundle.putString(idParam,param);
                    }
                } catch(Exception e){
                    Log.e("Error en obtenir la url",e.getMessage());
                }
                bundle.putString("startFragment", type);
                // SI conté id
                String id = deeplink.getQueryParameter("id");
                if(id != null && !id.isEmpty()) {
                    String setId = id;
                    // Keeps only the part before any "&".
                    if(setId.contains("&")) setId = setId.substring(0, setId.indexOf("&"));
                    bundle.putString("urlParam", setId);
                }
                Log.i("Nav", type);
            }
        }
    }

    // Change to extend
    protected Class<?> getWelcomeActivity(){
        // Target for first runs or users who are not logged in; subclasses override this to change
        // it.
        return WelcomeActivity.class;
    }


}
