/*
 * Binds the dialog_edit layout, a LinearLayout root with an EditText at id et and a TextView at id
 * tx_confirm. inflate produces the root and passes it to bind, which checks for both children
 * before constructing the binding and otherwise throws with the missing resource name.
 */
package com.valvovia.canread.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.canread.widget.R;

public final class DialogEditBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  
  @NonNull
  public final EditText editText;
  
  @NonNull
  public final TextView confirmText;
  
  public DialogEditBinding(@NonNull LinearLayout rootView, @NonNull EditText editText,
      @NonNull TextView confirmText) {
    this.rootView = rootView;
    this.editText = editText;
    this.confirmText = confirmText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  
  @NonNull
  public static DialogEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  
  @NonNull
  public static DialogEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  
  @NonNull
  public static DialogEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup first records its id, so a break out of the labeled block leaves id on the
      // view that failed. With et present and tx_confirm absent, the message names tx_confirm.
      id = R.id.et;
      EditText editText = (EditText) ViewBindings.findChildViewById(rootView, R.id.et);
      if (editText == null) {
        break missingId;
      }

      id = R.id.tx_confirm;
      TextView confirmText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tx_confirm);
      if (confirmText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a dialog_edit root of another type throws
      // ClassCastException.
      return new DialogEditBinding((LinearLayout) rootView, editText, confirmText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
