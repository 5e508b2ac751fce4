package com.syrivan.skitudelibrary;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syrivan.skitudelibrary.databinding.ChallengeIntroBindingImpl;

import java.util.Collections;
import java.util.List;

/**
 * Maps each data-binding layout to its binding. A layout's root carries the tag
 * "layout/<name>_0", which names the layout that the binding was made for.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (layoutId == R.layout.challenge_intro) {
            if ("layout/challenge_intro_0".equals(tag)) {
                return new ChallengeIntroBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for challenge_intro is invalid. Received: " + tag);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/challenge_intro_0".equals(tag)) {
            return R.layout.challenge_intro;
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return localId == 0 ? "_all" : null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
