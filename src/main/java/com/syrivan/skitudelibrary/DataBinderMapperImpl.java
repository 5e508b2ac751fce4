/*
 * Resolves data-binding layout ids to binding objects for the androidx data-binding runtime. A
 * static block fills two SparseArrays keyed by layout id, one holding the layout's name and one
 * holding a factory that builds its binding. getDataBinder checks the root view's tag against the
 * stored name before calling the factory, and getLayoutId runs the same match backwards from a tag
 * to an id. The tables are filled once when the class loads and are only read after that. Only
 * single-root layouts are handled; the multi-view form returns null.
 */
package com.syrivan.skitudelibrary;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syrivan.skitudelibrary.databinding.ChallengeIntroBindingImpl;
import com.syrivan.skitudelibrary.databinding.ConfigSkitudePremiumBindingImpl;
import com.syrivan.skitudelibrary.databinding.LogoutButtonBindingImpl;
import com.syrivan.skitudelibrary.databinding.ProfileItemBindingImpl;
import com.syrivan.skitudelibrary.databinding.ProfileSettingsFilterBindingImpl;

import java.util.Collections;
import java.util.List;

/**
 * Maps each data-binding layout to its binding. A layout's root carries the tag
 * "layout/<name>_0", which names the layout that the binding was made for.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Each binding constructor in the static block accepts a component and a root view, so a
     * constructor reference fits this interface.
     */
    private interface Factory {
        ViewDataBinding create(DataBindingComponent component, View root);
    }

    private static final SparseArray<String> NAMES = new SparseArray<>();
    private static final SparseArray<Factory> FACTORIES = new SparseArray<>();

    /**
     * Both arrays must hold the same keys. getDataBinder finds the name first and then calls the
     * factory under the same id with no null check, so every entry goes through here to keep them
     * in step.
     */
    private static void add(int layoutId, String name, Factory factory) {
        NAMES.put(layoutId, name);
        FACTORIES.put(layoutId, factory);
    }

    static {
        add(R.layout.challenge_intro, "challenge_intro", ChallengeIntroBindingImpl::new);
        add(R.layout.profile_settings_filter, "profile_settings_filter", ProfileSettingsFilterBindingImpl::new);
        add(R.layout.config_skitude_premium, "config_skitude_premium", ConfigSkitudePremiumBindingImpl::new);
        add(R.layout.profile_item, "profile_item", ProfileItemBindingImpl::new);
        add(R.layout.logout_button, "logout_button", LogoutButtonBindingImpl::new);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unknown layout id gives null rather than an error.
        String name = NAMES.get(layoutId);
        if (name == null) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Example: for profile_item the tag must be exactly "layout/profile_item_0". A root
        // inflated from another layout fails here instead of being bound to the wrong views.
        if (!("layout/" + name + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
        }
        return FACTORIES.get(layoutId).create(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Linear scan over the registered entries. No match, including a null tag, gives 0.
        for (int i = 0; i < NAMES.size(); i++) {
            if (("layout/" + NAMES.valueAt(i) + "_0").equals(tag)) {
                return NAMES.keyAt(i);
            }
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Id 0 is the only binding id named here, as "_all"; every other id gives null.
        return localId == 0 ? "_all" : null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
