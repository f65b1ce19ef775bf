/*
 * Turns the fragment_language layout into one object that holds typed references to its root and
 * three child views, so callers never look them up again. inflate builds the view tree and passes
 * it to bind. bind finds each child by id and fails fast if one is absent, and the constructor
 * only stores what bind found. The fields are final, so one binding describes one inflated tree
 * for its whole life.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ios.launcher.launcherios.iphone.R;

/**
 * Binds fragment_language: the title (back), Save and the language list.
 */
public final class FragmentLanguageBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final TextView tvTitle;
    public final TextView tvSave;
    public final RecyclerView rvLanguage;

    public FragmentLanguageBinding(ConstraintLayout rootView, TextView tvTitle, TextView tvSave, RecyclerView rvLanguage) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvSave = tvSave;
        this.rvLanguage = rvLanguage;
    }

    /**
     * Inflates against the parent so the root gets layout params that suit that parent, but adds
     * it in a separate step. parent must not be null when attachToParent is true, because addView
     * is then called on it.
     */
    public static FragmentLanguageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view that is missing. */
    public static FragmentLanguageBinding bind(View rootView) {
        // One id variable feeds both the lookup and missing, so the exception always names the id
        // that was just searched for.
        int id;
        id = R.id.tvTitle;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvSave;
        TextView tvSave = ViewBindings.findChildViewById(rootView, id);
        if (tvSave == null) {
            throw missing(rootView, id);
        }
        id = R.id.rvLanguage;
        RecyclerView rvLanguage = ViewBindings.findChildViewById(rootView, id);
        if (rvLanguage == null) {
            throw missing(rootView, id);
        }
        // The cast assumes the layout's root is a ConstraintLayout. Any other root type throws
        // ClassCastException here, even after all three children were found.
        return new FragmentLanguageBinding((ConstraintLayout) rootView, tvTitle, tvSave, rvLanguage);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
