/*
 * Looks up the base-URL dialog's radio buttons, port chips and inputs, and stores them as public
 * final fields. inflate builds the layout and passes its root to bind. bind looks each required id
 * up in a fixed order and either builds the binding or throws, naming the first id it could not
 * find. The constructor stores some views twice, once under the id and once under a descriptive
 * name; both fields point at the same object, so a change through one shows through the other.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.lanletra.jobs.R;

/**
 * Binds dialog_base_url, the debug dialog that picks the API host and port. Some views sit in two
 * fields, under their id and under the name the radio and chip listeners use: firstUrlRadio is
 * mrb2, secondUrlRadio mrb3, customUrlRadio mrbother, customUrlInput mrbedit, finalUrlText
 * heading3, firstPortChip mrbp2, secondPortChip mrbp3, customPortChip mrbpother and
 * customPortInput mrbpedit.
 */
public final class FragmentResponsesBinding {
  public final LinearLayout rootView;

  public final TextView heading3;

  public final RadioGroup group1;

  public final RadioButton mrb2;

  public final RadioButton mrb3;

  public final RadioButton mrbother;

  public final EditText mrbedit;

  public final ChipGroup group2;

  public final Chip mrbp2;

  public final Chip mrbp3;

  public final Chip mrbpother;

  public final EditText mrbpedit;

  public final TextView finalUrlText;

  public final RadioButton firstUrlRadio;

  public final RadioButton secondUrlRadio;

  public final RadioButton customUrlRadio;

  public final EditText customUrlInput;

  /**
   * Comes from mrbpnone and, like the third to sixth port chips, is held only under this
   * descriptive name.
   */
  public final Chip noPortChip;

  public final Chip firstPortChip;

  public final Chip secondPortChip;

  public final Chip thirdPortChip;

  public final Chip fourthPortChip;

  public final Chip fifthPortChip;

  public final Chip sixthPortChip;

  public final Chip customPortChip;

  public final EditText customPortInput;

  /**
   * Seventeen views come in, in the order bind finds them. The constructor fills twenty-six fields
   * from them, and nine of those repeat a view already held under its id name.
   */
  public FragmentResponsesBinding(LinearLayout rootView, TextView heading3, RadioGroup group1,
      RadioButton mrb2, RadioButton mrb3, RadioButton mrbother, EditText mrbedit,
      ChipGroup group2, Chip mrbpnone, Chip mrbp2, Chip mrbp3, Chip mrbp4, Chip mrbp5,
      Chip mrbp6, Chip mrbp7, Chip mrbpother, EditText mrbpedit) {
    this.rootView = rootView;
    this.heading3 = heading3;
    this.group1 = group1;
    this.mrb2 = mrb2;
    this.mrb3 = mrb3;
    this.mrbother = mrbother;
    this.mrbedit = mrbedit;
    this.group2 = group2;
    this.mrbp2 = mrbp2;
    this.mrbp3 = mrbp3;
    this.mrbpother = mrbpother;
    this.mrbpedit = mrbpedit;
    this.finalUrlText = heading3;
    this.firstUrlRadio = mrb2;
    this.secondUrlRadio = mrb3;
    this.customUrlRadio = mrbother;
    this.customUrlInput = mrbedit;
    this.noPortChip = mrbpnone;
    this.firstPortChip = mrbp2;
    this.secondPortChip = mrbp3;
    this.thirdPortChip = mrbp4;
    this.fourthPortChip = mrbp5;
    this.fifthPortChip = mrbp6;
    this.sixthPortChip = mrbp7;
    this.customPortChip = mrbpother;
    this.customPortInput = mrbpedit;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent to build layout params from, and the view comes
   * back unattached.
   */
  public static FragmentResponsesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentResponsesBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with false, because LayoutInflater returns the parent instead of the new
    // view when it attaches, and bind needs the dialog's own LinearLayout root. Attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.dialog_base_url, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true. The view is added before its
      // children are looked up, so a missing id still leaves it in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  // Looks up every required child; throws with the resource name of the first one that is missing.
  public static FragmentResponsesBinding bind(View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup just failed.
    int id;
    // Each break jumps past the block's end to the throw below, and only when every lookup
    // succeeds does the return inside run. For example, if mrbp4 is absent, the checks through
    // mrbp3 pass, id becomes R.id.mrbp4, its lookup returns null, and the message names mrbp4.
    missingId: {
      id = R.id.heading3;
      TextView heading3 = ViewBindings.findChildViewById(rootView, id);
      if (heading3 == null) {
        break missingId;
      }

      id = R.id.group1;
      RadioGroup group1 = ViewBindings.findChildViewById(rootView, id);
      if (group1 == null) {
        break missingId;
      }

      id = R.id.mrb2;
      RadioButton mrb2 = ViewBindings.findChildViewById(rootView, id);
      if (mrb2 == null) {
        break missingId;
      }

      id = R.id.mrb3;
      RadioButton mrb3 = ViewBindings.findChildViewById(rootView, id);
      if (mrb3 == null) {
        break missingId;
      }

      id = R.id.mrbother;
      RadioButton mrbother = ViewBindings.findChildViewById(rootView, id);
      if (mrbother == null) {
        break missingId;
      }

      id = R.id.mrbedit;
      EditText mrbedit = ViewBindings.findChildViewById(rootView, id);
      if (mrbedit == null) {
        break missingId;
      }

      id = R.id.group2;
      ChipGroup group2 = ViewBindings.findChildViewById(rootView, id);
      if (group2 == null) {
        break missingId;
      }

      // Checked like every other view, so bind fails without it even though it gets no field under
      // its id name.
      id = R.id.mrbpnone;
      Chip mrbpnone = ViewBindings.findChildViewById(rootView, id);
      if (mrbpnone == null) {
        break missingId;
      }

      id = R.id.mrbp2;
      Chip mrbp2 = ViewBindings.findChildViewById(rootView, id);
      if (mrbp2 == null) {
        break missingId;
      }

      id = R.id.mrbp3;
      Chip mrbp3 = ViewBindings.findChildViewById(rootView, id);
      if (mrbp3 == null) {
        break missingId;
      }

      id = R.id.mrbp4;
      Chip mrbp4 = ViewBindings.findChildViewById(rootView, id);
      if (mrbp4 == null) {
        break missingId;
      }

      id = R.id.mrbp5;
      Chip mrbp5 = ViewBindings.findChildViewById(rootView, id);
      if (mrbp5 == null) {
        break missingId;
      }

      id = R.id.mrbp6;
      Chip mrbp6 = ViewBindings.findChildViewById(rootView, id);
      if (mrbp6 == null) {
        break missingId;
      }

      id = R.id.mrbp7;
      Chip mrbp7 = ViewBindings.findChildViewById(rootView, id);
      if (mrbp7 == null) {
        break missingId;
      }

      id = R.id.mrbpother;
      Chip mrbpother = ViewBindings.findChildViewById(rootView, id);
      if (mrbpother == null) {
        break missingId;
      }

      id = R.id.mrbpedit;
      EditText mrbpedit = ViewBindings.findChildViewById(rootView, id);
      if (mrbpedit == null) {
        break missingId;
      }

      // The view passed to bind must itself be a LinearLayout, or this cast throws.
      return new FragmentResponsesBinding((LinearLayout) rootView, heading3, group1, mrb2, mrb3,
          mrbother, mrbedit, group2, mrbpnone, mrbp2, mrbp3, mrbp4, mrbp5, mrbp6, mrbp7,
          mrbpother, mrbpedit);
    }
    // getResourceName gives the full package:type/entry name, so the message shows which id was
    // missing rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
