/*
 * Builds each dialog from the subclass's four hooks inside onCreateDialog and keeps the inflated
 * root so subclasses can look up views. It also offers a show call that tolerates a saved state.
 * Views exist only after onCreateDialog has run, so subclasses wire them in onActivityCreated.
 */
package com.lormetia.zhaohuan.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

/**
 * Base of the app's own dialogs: the subclass names its layout, style and cancelability, and sets
 * the window attributes; its views are found through findViewById once the dialog exists.
 */
public abstract class AbsDialogFragment extends DialogFragment {

    private View mRootView;

    protected abstract int getLayoutId();

    protected abstract int getDialogStyle();

    protected abstract boolean canCancel();

    protected abstract void setWindowAttributes(Window window);

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), getDialogStyle());
        // Inflated with no parent, so the layout root's own size params are dropped and the window
        // attributes set below decide the size.
        mRootView = LayoutInflater.from(dialog.getContext()).inflate(getLayoutId(), null);
        dialog.setContentView(mRootView);
        setCancelable(canCancel());
        dialog.setCanceledOnTouchOutside(canCancel());
        setWindowAttributes(dialog.getWindow());
        return dialog;
    }

    public View findViewById(int id) {
        // Returns null before the dialog is created rather than throwing.
        return mRootView == null ? null : mRootView.findViewById(id);
    }

    public void showAllowingStateLoss(FragmentTransaction transaction, String tag) {
        // commitAllowingStateLoss lets the dialog show even after the host saved its state; an
        // IllegalStateException here is swallowed and the dialog is simply not shown.
        try {
            transaction.add(this, tag);
            transaction.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
        }
    }
}
