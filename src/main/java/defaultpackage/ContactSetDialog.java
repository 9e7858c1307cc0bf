/*
 * Builds once, then shows, a non-cancelable bottom sheet where the user picks whether a theme
 * applies to a contact or as the default, and which ring to use. show inflates the layout and
 * caches the dialog on its first call only, so later calls just redisplay it with the activity and
 * listener from that first call. Choosing the contact option opens the system contact picker with
 * request code 1000. When the app targets API 23 or higher, it first requests READ_CONTACTS. The
 * query methods read the radio state back from the live dialog and return false before show has
 * run.
 */
package defaultpackage;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.ContactsContract;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatDialog;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.telderix.show.R;
import com.components.ThemeData;

import java.util.Objects;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * Bottom sheet dialog for choosing whether a theme is set for a contact and which ring is used.
 */
public class ContactSetDialog{
  /**
   * Created lazily by show and reused afterward; it stays null until the first show call.
   */
  public BottomSheetDialog dialog;
  /**
   * Shared by the close, confirm and guide-confirm buttons and the guide area. It reports an event
   * and forwards the click to the listener from the first show call.
   */
  public View.OnClickListener clickListener;

  /**
   * Returns false when either the dialog or the ring group is missing, so calls made before show
   * get the non-default answer.
   */
  public boolean isRingDefault(){
    AppCompatDialog currentDialog = dialog;
    if(currentDialog==null){
      return false;
    }
    RadioGroup radio_group_ring = (RadioGroup) currentDialog.findViewById(R.id.radio_group_ring);
    if(radio_group_ring==null){
      return false;
    }
    return radio_group_ring.getCheckedRadioButtonId() == R.id.radio_ring_default;
  }

  public void dismiss(){
    Dialog currentDialog = dialog;
    if(currentDialog!=null){
      currentDialog.dismiss();
    }
  }

  public BottomSheetDialog getDialog(){
    return dialog;
  }

  /**
   * Follows the same null-safe pattern; false covers a missing dialog, a missing group and the
   * default type being chosen.
   */
  public boolean isTypeContact(){
    AppCompatDialog currentDialog = dialog;
    if(currentDialog==null){
      return false;
    }
    RadioGroup radio_group_type = (RadioGroup) currentDialog.findViewById(R.id.radio_group_type);
    if(radio_group_type==null){
      return false;
    }
    return radio_group_type.getCheckedRadioButtonId()==R.id.radio_type_contact;
  }

  public void show(FragmentActivity activity, ThemeData theme, View.OnClickListener listener){
    // Everything in this block runs only on the first call. The activity and listener captured
    // here stay fixed for the life of this object.
    if(dialog == null){
      dialog = new BottomSheetDialog(activity);
      // Neither the back key nor a touch outside closes the sheet, so dismissal has to come from
      // code through dismiss.
      dialog.setCancelable(false);
      dialog.setCanceledOnTouchOutside(false);
      View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_set_theme_select, null);
      RadioGroup radio_group_type = (RadioGroup) contentView.findViewById(R.id.radio_group_type);
      RadioGroup radio_group_ring = (RadioGroup) contentView.findViewById(R.id.radio_group_ring);
      RadioButton radio_type_contact = (RadioButton) contentView.findViewById(R.id.radio_type_contact);
      radio_type_contact.setOnClickListener(new View.OnClickListener(){
        @Override
        public void onClick(View v){
          // The runtime permission is requested only when the app targets API 23 or higher. Apps
          // with older targets get the permission at install, so the picker opens directly.
          if(activity.getApplicationInfo()!=null && activity.getApplicationInfo().targetSdkVersion>=23){
            new RxPermissions(activity)
                .request(Manifest.permission.READ_CONTACTS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>(){
                  @Override
                  public void accept(Boolean granted) throws Exception{
                    if(granted){
                      Intent intent=new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                      // The picked contact is returned to the activity's onActivityResult under
                      // request code 1000; this class does not read it.
                      activity.startActivityForResult(intent,1000);
                    }else{
                      // If the permission is denied, the selection goes back to the default type,
                      // so the radio state matches what the user can actually do.
                      setTypeContact(false);
                    }
                  }
                });
          }else{
            Intent intent=new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            activity.startActivityForResult(intent,1000);
          }
        }
      });
      ImageView btn_close = (ImageView) contentView.findViewById(R.id.btn_close);
      TextView btn_sure = (TextView) contentView.findViewById(R.id.btn_sure);
      View  guide_view  = contentView.findViewById(R.id.guide_view);
      guide_view.setVisibility(View.GONE);
      View  btn_sure_guide  = contentView.findViewById(R.id.btn_sure_guide);
      TextView  guide_tips  = (TextView) contentView.findViewById(R.id.guide_tips);
      guide_tips.setText(Html.fromHtml("再点击一下，设置<font color=\"#F7800E\">来电秀</font>"));

      radio_group_ring.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId){
        }
      });
      clickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v){
          // With a null listener, the click is ignored and no event is reported.
          if(listener!=null){
            StatisticsReporter.onEvent("contactSetClick");
            listener.onClick(v);
          }
        }
      };
      btn_close.setOnClickListener(clickListener);
      btn_sure.setOnClickListener(clickListener);
      btn_sure_guide.setOnClickListener(clickListener);
      guide_view.setOnClickListener(clickListener);
      dialog.setContentView(contentView);
      dialog.setOnShowListener(new DialogInterface.OnShowListener(){
        @Override
        public void onShow(DialogInterface dialog){
        }
      });
      // requireNonNull throws a NullPointerException at once if the dialog has no window.
      // design_bottom_sheet is the support library's id for the sheet container.
      View bottomSheet=Objects.requireNonNull(dialog.getWindow()).findViewById(R.id.design_bottom_sheet);
      //设置透明背景，去掉下面的灰色背景
      bottomSheet.setBackgroundResource(android.R.color.transparent);
    }
    // Showing a dialog on a finishing or destroyed activity can fail with a bad window token. The
    // sheet is therefore shown, and the show event reported, only while the activity is alive.
    if(!activity.isFinishing() && !activity.isDestroyed()){
      dialog.show();
      StatisticsReporter.onEvent("contactPopupShow");
    }
  }

  /**
   * Alias of isTypeContact.
   */
  public boolean isSetToPhoneNumber(){
    return isTypeContact();
  }

  /**
   * Alias of setTypeContact.
   */
  public void setPhoneSelected(boolean selected){
    setTypeContact(selected);
  }

  /**
   * Unlike the query methods, this has no null checks, so it may only be called after show has
   * created the dialog.
   */
  public void setTypeContact(boolean isTypeContact){
    RadioGroup radio_group_type = (RadioGroup) dialog.findViewById(R.id.radio_group_type);
    radio_group_type.check(isTypeContact?R.id.radio_type_contact:R.id.radio_type_default);
  }
}
