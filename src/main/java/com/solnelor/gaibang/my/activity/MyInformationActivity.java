/*
 * Shows the user's profile and lets them edit it: getDate posts the user id and fills the avatar,
 * name, sex, ID number, both ID-card images and the verification state, and each edit posts to its
 * own endpoint. Image changes run as a chain: a click sets type (1 avatar, 2 front ID image, 3
 * back), PopupWindows starts the camera or gallery, onActivityResult turns the result into bitmap,
 * getToken fetches an upload token and qiNiuUpload sends the bytes, then uses type to choose the
 * view and save request for the new key. So type must be set before the popup and bitmap before
 * getToken.
 */
package com.solnelor.gaibang.my.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import solnelor.com.asyhttp.AsyHttpClicenUtils;
import solnelor.com.asyhttp.ExceptionType;
import solnelor.com.asyhttp.IUpdateUI;
import solnelor.com.asyhttp.empty.LoadingAndRetryManager;
import solnelor.com.imagecut.changeicon.multi_image_selector.MultiImageSelectorActivity;
import solnelor.com.imagecut.changeicon.multi_image_selector.utils.BitmapUtils;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solnelor.gaibang.R;
import com.solnelor.gaibang.http.operation.W_RequestParams;
import com.zhy.toolsutils.utils.tool.BaseBean;
import com.solnelor.gaibang.my.bean.PersonadetailsBean;
import com.solnelor.gaibang.my.bean.TokenBean;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.zhy.toolsutils.baseactivity.AhView;
import com.zhy.toolsutils.baseactivity.BaseActivity;
import com.zhy.toolsutils.imageload.ImageLoad;
import com.zhy.toolsutils.utils.UserInfoUtils;
import com.zhy.toolsutils.utils.hint.AhTost;
import com.zhy.toolsutils.view.CircleImageView;
import com.zhy.toolsutils.view.EditDialog;
import com.zhy.toolsutils.utils.tool.PermissionsUtils;
import com.zhy.toolsutils.view.WheelView;

import cz.msebera.android.httpclient.util.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

@AhView(R.layout.activity_my_information)
public class MyInformationActivity extends BaseActivity {

    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.m_right1)
    TextView mRight1;
    /**
     * Chooses where the next uploaded image goes: 1 updates the avatar, 2 the front ID image, 3
     * the back one. It is read only when an upload finishes, in qiNiuUpload's completion handler.
     */
    int type = 0;
    /**
     * Request codes for startActivityForResult. onActivityResult tells camera, gallery and
     * CROP_PICTURE results apart by these values, so they must stay distinct.
     */
    private static final int PHOTO_REQUEST_CAMERA = 1;
    private static final int REQUEST_IMAGE = 2;

    /**
     * Last non-empty text confirmed in the edit dialog; getupdata returns it.
     */
    private String mtext;
    /**
     * Paths last returned by the image selector; they are handed back as default_list so the next
     * selection opens with them.
     */
    private ArrayList<String> mSelectPath;
    private PermissionsUtils mPermissionsUtils;
    /**
     * Items of the sex wheel in display order; the chosen text is shown as it is in mUsersex.
     */
    private static final String[] SEX_ITEMS = new String[]{"男", "女"};
    @InjectView(R.id.m_icon)
    LinearLayout mIcon;
    @InjectView(R.id.m_names)
    TextView mNames;
    @InjectView(R.id.m_name)
    LinearLayout mName;
    @InjectView(R.id.m_usersex)
    TextView mUsersex;
    @InjectView(R.id.m_user_sex)
    LinearLayout mUserSex;
    @InjectView(R.id.m_lie)
    ScrollView mLie;
    @InjectView(R.id.m_idcard_img1)
    ImageView mIdcardImg1;
    @InjectView(R.id.m_delect1)
    ImageView mDelect1;
    @InjectView(R.id.m_idcard_img2)
    ImageView mIdcardImg2;
    @InjectView(R.id.m_delect2)
    ImageView mDelect2;
    @InjectView(R.id.m_approve)
    Button mApprove;
    /**
     * Keys or addresses of the front and back ID images, filled from the server in getDate or from
     * an upload. An empty value means no image, which blocks long-press deletion and the
     * verification request.
     */
    private String mIDIma1 = "";
    private String mIDIma2 = "";
    @InjectView(R.id.m_right)
    TextView mRight;
    @InjectView(R.id.m_change_icon)
    CircleImageView mChangeIcon;
    @InjectView(R.id.m_success)
    Button mSuccess;
    @InjectView(R.id.m_useridcard)
    TextView mUseridcard;
    /**
     * Upload token from the token endpoint; qiNiuUpload passes it to UploadManager.put.
     */
    private String mToken = "";
    /**
     * The file Uri the camera was last told to write to.
     */
    Uri fileNameTwo;
    public static final int CROP_PICTURE = 999;
    @InjectView(R.id.m_shuoming)
    TextView mShuoming;
    @InjectView(R.id.m_user_id_card)
    LinearLayout mUserIdCard;

    /**
     * Name and ID number as last loaded by getDate, passed to getupdata as the value to show when
     * the edited text is empty.
     */
    private String mIdName = "";
    private String mIDCard = "";
    /**
     * Verification status from the server; while it is 1, the approve button only shows a message.
     */
    int mRenZheng;
    /**
     * Image waiting to be uploaded. onActivityResult sets it, getToken's callback uploads it, and
     * initHttp shows it after the avatar is saved.
     */
    Bitmap bitmap;
    /**
     * Text of the last wheel item picked; it is empty until the wheel reports a selection and is
     * cleared after each confirm.
     */
    private String mSex = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView reads the view fields, so they must already be assigned when it runs.
        initView();
    }

    private void initView() {
        // One animation shared by both long-press handlers.
        final Animation anim = AnimationUtils.loadAnimation(this, R.anim.myanim);

        mTitle.setText("个人信息");
        mPermissionsUtils = new PermissionsUtils(this);
        // Starts the profile request. Its callback fills mIDIma1 and mIDIma2, which the long-press
        // handlers below check.
        getDate();
        mIdcardImg1.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The delete icon appears only when this slot holds an image key. Returning true
                // consumes the long press, so the regular click does not also open the picker.
                if (!mIDIma1.equals("")) {
                    mIdcardImg1.startAnimation(anim);
                    mDelect1.setVisibility(View.VISIBLE);
                } else {
                    toast("请添加图片");
                }
                return true;
            }
        });
        mIdcardImg2.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!mIDIma2.equals("")) {
                    mIdcardImg2.startAnimation(anim);
                    mDelect2.setVisibility(View.VISIBLE);
                } else {
                    toast("请添加图片");
                }
                return true;
            }
        });
    }

    private void getDate() {
        // Requests the profile with the user id from UserInfoUtils; failures reported through
        // sendFail are ignored.
        AsyHttpClicenUtils.getNewInstance(mLie).asyHttpClicenUtils(this, PersonadetailsBean.class, mLie, false, new IUpdateUI<PersonadetailsBean>() {
            @Override
            public void update(PersonadetailsBean allData, LoadingAndRetryManager viewManage) {
                // A response whose isSuccess is false only shows its message; a successful one
                // with null data changes nothing.
                if (!allData.isSuccess()) {
                    toast(allData.getMsg());
                } else {
                    if (allData.getData() != null) {
                        // An empty avatar address shows the bundled default image instead of
                        // loading one.
                        if (allData.getData().getImg().equals("")) {
                            mChangeIcon.setImageResource(R.mipmap.tx_mr);
                        } else {
                            ImageLoad.loadImgDefault(MyInformationActivity.this, mChangeIcon, allData.getData().getImg());
                        }
                        mNames.setText(allData.getData().getId_name());
                        // Only 1 shows as 男; every other value, including 0, shows 女.
                        if (allData.getData().getSex() == 1) {
                            mUsersex.setText("男");
                        } else {
                            mUsersex.setText("女");
                        }

                        // Kept for the approve button, which refuses a new request while this is
                        // 1.
                        mRenZheng  = allData.getData().getAuthentic_status();
                        // mIDIma1 and mIDIma2 are assigned only when the server has an image, so a
                        // key set earlier on this screen survives a reload that returns none.
                        if (allData.getData().getId_zheng().equals("")) {
                            mIdcardImg1.setImageResource(R.mipmap.grxx_sfztj);

                        } else {
                            ImageLoad.loadImgDefault(MyInformationActivity.this, mIdcardImg1, allData.getData().getId_zheng());
                            mIDIma1 = allData.getData().getId_zheng();
                        }
                        if (allData.getData().getId_fan().equals("")) {
                            mIdcardImg2.setImageResource(R.mipmap.grxx_sfztj);
                        } else {
                            ImageLoad.loadImgDefault(MyInformationActivity.this, mIdcardImg2, allData.getData().getId_fan());
                            mIDIma2 = allData.getData().getId_fan();
                        }
                        // Status picks the buttons. 0 shows the apply text and a note, 1 the
                        // in-progress text, 2 only the success button, and 3 the retry text with
                        // the server's failure reason in mShuoming. Status 3 sets the note's text
                        // but not its visibility, and any other value leaves all three views as
                        // they were.
                        if (allData.getData().getAuthentic_status() == 0) {
                            mApprove.setText("申请认证");
                            mApprove.setVisibility(View.VISIBLE);
                            mSuccess.setVisibility(View.GONE);
                            mShuoming.setVisibility(View.VISIBLE);
                            mShuoming.setText("认证成功后您将获得200成长值");
                        } else if (allData.getData().getAuthentic_status() == 1) {
                            mApprove.setText("认证中");
                            mApprove.setVisibility(View.VISIBLE);
                            mSuccess.setVisibility(View.GONE);
                            mShuoming.setVisibility(View.GONE);
                        } else if (allData.getData().getAuthentic_status() == 2) {
                            mApprove.setVisibility(View.GONE);
                            mSuccess.setVisibility(View.VISIBLE);
                            mShuoming.setVisibility(View.GONE);
                        } else if (allData.getData().getAuthentic_status() == 3) {
                            mApprove.setText("认证失败，再次认证");
                            mApprove.setVisibility(View.VISIBLE);
                            mSuccess.setVisibility(View.GONE);
                            mShuoming.setText("失败原因：" + allData.getData().getFail_reason());
                        }
                        mUseridcard.setText(allData.getData().getId_card());
                        // Cached as fallbacks for the edit dialogs.
                        mIdName = allData.getData().getId_name();
                        mIDCard = allData.getData().getId_card();
                    }
                }
            }

            // Network failures leave the screen as it was, with no message.
            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager viewManage) {

            }
        }).post("https://www.app.example/api/user/info", W_RequestParams.myPersonDetails(UserInfoUtils.getId(MyInformationActivity.this)), true);
    }


    @OnClick({R.id.m_title_return, R.id.m_icon, R.id.m_name, R.id.m_user_sex,R.id.m_user_id_card,
            R.id.m_idcard_img1, R.id.m_delect1, R.id.m_idcard_img2, R.id.m_delect2
            , R.id.m_approve})
    public void onClick(View view) {
        // The id of the clicked view picks the action.
        switch (view.getId()) {
            case R.id.m_title_return:
                finish();
                break;

            case R.id.m_icon:
                // Set before any permission check, so whichever way the image arrives, the upload
                // result goes to the avatar.
                type = 1;
                // The picker opens only when both getPermissionCamera and getPermissionLisr return
                // false; otherwise this click only sets type.
                if (!new PermissionsUtils(this).getPermissionCamera()) {
                    String[] strings = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                    if (!mPermissionsUtils.getPermissionLisr(strings)) {
                        new PopupWindows(this, mIcon);
                    }
                }
                break;
            case R.id.m_name:
                // isEma false routes the confirmed text to the name endpoint.
                getupdata("姓名", mIdName, R.id.m_names, false);
                break;
            case R.id.m_user_sex:
                // The wheel is built anew on each click, with offset 1 and selection 0. Its
                // listener records the picked index and text for the confirm button.
                View outerView = LayoutInflater.from(this).inflate(R.layout.update_sex, null);
                WheelView wv = outerView.findViewById(R.id.m_update_sex);
                wv.setOffset(1);
                wv.setItems(Arrays.asList(SEX_ITEMS));
                wv.setSeletion(0);
                wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                    @Override
                    public void onSelected(int selectedIndex, String item) {
                        Log.e("123", "[Dialog]selectedIndex: " + selectedIndex + ", item: " + item);
                        sexIndex = selectedIndex;
                        mSex = item;
                    }
                });
                new AlertDialog.Builder(this)
                        .setTitle("请选择性别")
                        .setView(outerView)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Sends sexIndex as text. sexIndex starts at 1 and is reset to 1
                                // after every confirm, so confirming without scrolling sends "1"
                                // and, because mSex is still empty, shows 男. A picked item sends
                                // the wheel's reported index and shows its text.
                                updateSexHttp(sexIndex + "");

                                if(mSex.equals("")){
                                    mUsersex.setText("男");
                                }else {
                                    mUsersex.setText(mSex);
                                }
                                // Cleared so the next dialog starts from the same defaults.
                                mSex = "";
                                sexIndex = 1;
                            }
                        })
                        .show();
                break;
            case R.id.m_user_id_card:
                // isEma true routes the confirmed text to initHttpalterEmail, which posts the ID
                // number.
                getupdata("身份证号", mIDCard, R.id.m_useridcard, true);
                break;
            case R.id.m_idcard_img1:
                // Set before the checks so the upload lands in the front slot; the popup is
                // anchored to mIcon for every slot.
                type = 2;
                String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                if (!mPermissionsUtils.getPermissionLisr(permissions)) {

                    new PopupWindows(this, mIcon);
                }
                break;
            case R.id.m_delect1:
                // Deletion is local only: the placeholder returns and the key is cleared, so the
                // approve check fails until a new front image is uploaded. No request tells the
                // server.
                mIdcardImg1.setImageResource(R.mipmap.grxx_sfztj);
                mDelect1.setVisibility(View.GONE);
                mIDIma1 = "";
                break;
            case R.id.m_idcard_img2:
                type = 3;
                String[] permissions2 = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                if (!mPermissionsUtils.getPermissionLisr(permissions2)) {
                    new PopupWindows(this, mIcon);
                }
                break;
            case R.id.m_delect2:
                mIdcardImg2.setImageResource(R.mipmap.grxx_sfztj);
                mDelect2.setVisibility(View.GONE);
                mIDIma2 = "";
                break;
            case R.id.m_approve:
                // While status is 1 nothing is sent. Otherwise the request needs non-empty ID
                // number and name text and both image keys.
                if (mRenZheng == 1) {

                    toast("正在认证中");
                } else {
                    if (mUseridcard.getText().toString().equals("") || mNames.getText().toString().equals("")
                            || mIDIma1.equals("") || mIDIma2.equals("")) {
                        toast("请完善个人信息");
                    } else {
                        alterRenzheng();
                      }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Index sent by the sex dialog; it defaults to 1 and is reset to 1 after each confirm.
     */
    int  sexIndex = 1;
    /**
     * Posts the new sex value. On success it reloads the profile through getDate, which rewrites
     * mUsersex from the server's answer.
     */
    private void updateSexHttp(String sex) {
        AsyHttpClicenUtils.getNewInstance(mLie).asyHttpClicenUtils(this, BaseBean.class, mLie, new IUpdateUI<BaseBean>() {
            @Override
            public void update(BaseBean allData, LoadingAndRetryManager viewManage) {
                if (!allData.isSuccess()) {
                    toast(allData.getMsg());
                } else {
                    AhTost.toast(MyInformationActivity.this,"修改成功");
                    getDate();
                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager viewManage) {


            }
        }).post("https://www.app.example/api/user/doeditsex", W_RequestParams.alertSex(UserInfoUtils.getId(this), sex), false);
    }

    //点击 图片的 监听事件
    public class PopupWindows extends PopupWindow{
        /**
         * Building the object also shows it: the window fills the screen, takes focus and appears
         * at the bottom of parent, so callers only need to construct it. Each option dismisses it
         * after starting its activity.
         */
        public PopupWindows(Context mContext, View parent) {
             View view = View.inflate(mContext, R.layout.item_popupwindows, null);
            view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));
            LinearLayout ll_popup = view.findViewById(R.id.ll_popup);
            ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in_2));
            setWidth(LayoutParams.MATCH_PARENT);
            setHeight(LayoutParams.MATCH_PARENT);
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            update();
            View  cView = view.findViewById(R.id.item_popupwindows_view);
            TextView cameraButton = view .findViewById(R.id.item_popupwindows_camera);
            TextView photoButton = view .findViewById(R.id.item_popupwindows_Photo);
            TextView cancelButton = view .findViewById(R.id.item_popupwindows_cancel);
            // Tapping the backdrop view closes the menu without a choice.
            cView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dismiss();
                }
            });
            cameraButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    // Derived from the release string with its dots removed, e.g. "8.1.0" gives
                    // 810 and "10" gives 10.
                    versionNumber =   Integer.parseInt(Build.VERSION.RELEASE.replace(".", ""));

                    Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // 指定调用相机拍照后照片的储存路径
                    SharedPreferences sharedPreferences = getSharedPreferences("temp",
                            Context.MODE_PRIVATE);
                    // Removes the photo from the previous capture, looked up by the name saved
                    // under tempName, before a new name replaces it.
                    deletePhotoAtPathAndName(Environment.getExternalStorageDirectory()
                            .getAbsolutePath(), sharedPreferences.getString("tempName",""));

                    // The name comes from the current time in milliseconds, e.g. 123456 gives
                    // 123456.jpg, so each capture gets a new file.
                    String fileName = String.valueOf(System.currentTimeMillis()) + ".jpg";  //照片命名  
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("tempName", fileName);
                    // commit writes the name synchronously, so it is stored before the camera
                    // starts and can be read back in onActivityResult or deleted on the next
                    // capture.
                    editor.commit();
                    Uri imageUri = Uri.fromFile(new File(Environment
                            .getExternalStorageDirectory(), fileName));//指定照片保存路径（SD卡）  

                    fileNameTwo = imageUri;
                    // EXTRA_OUTPUT tells the camera app to write the full image to this file.
                    openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(openCameraIntent, PHOTO_REQUEST_CAMERA);
                    dismiss();
                }
            });
            photoButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The gallery opens only when getPermissionRead returns false; otherwise the
                    // menu stays open.
                    if (!mPermissionsUtils.getPermissionRead()) {
                        Intent intent = new Intent(MyInformationActivity.this, MultiImageSelectorActivity.class);
                        // Single-image mode with no camera tile, limited to one selection.
                        intent.putExtra("show_camera", false);
                        intent.putExtra("max_select_count", 1);
                        intent.putExtra("select_count_mode", MultiImageSelectorActivity.MODE_SINGLE);

                        // Passes back the previous selection so it starts pre-selected.
                        if (mSelectPath != null && mSelectPath.size() > 0) {
                            intent.putExtra("default_list", mSelectPath);
                        }
                        startActivityForResult(intent, REQUEST_IMAGE);
                        dismiss();
                    }
                }
            });
            cancelButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_IMAGE) {

                // Uses only the first path, passing 800 by 800 to BitmapUtils.getBitmapFromFile,
                // then starts the token-and-upload chain. An empty or missing list shows a failure
                // toast instead.
                mSelectPath = data.getStringArrayListExtra("select_result");
                if (mSelectPath != null && mSelectPath.size() > 0) {
                     bitmap = BitmapUtils.getBitmapFromFile(mSelectPath.get(0), 800, 800);
                    getToken();

                } else {
                    toast("选取图片失败");
                }

            } else if (requestCode == PHOTO_REQUEST_CAMERA) {
                if (data != null) {
                    data.getData();
                } else {

                    SharedPreferences sharedPreferences = getSharedPreferences("temp", Context.MODE_PRIVATE);

                    String strImgPath = sharedPreferences.getString("tempName", "");
                    Uri fileName = Uri.fromFile(new File(Environment
                            .getExternalStorageDirectory(),strImgPath));
                }
                // Whichever camera branch ran, the edit screen opens next with no extras, and its
                // result returns under CROP_PICTURE.
                Intent intent = new Intent(this, ImageEditActivity.class);
                startActivityForResult(intent, CROP_PICTURE);

           
            } else if (requestCode == CROP_PICTURE) {

                // The edit screen reports "success" in imagePath once it has stored the edited
                // image at the path UserInfoUtils.getTemporaryUserIcon gives. Any other value ends
                // here without an upload.
                String path = data.getStringExtra("imagePath");

                if (path.equals("success")) {
                    Uri uri = Uri.parse(UserInfoUtils.getTemporaryUserIcon(MyInformationActivity.this));
                    int height = 600;
                    int width = 800;

                    // Decoded with width 800 and height 600 before the upload starts.
                    bitmap = ImageEditActivity.convertToBitmap(uri.getPath(), width, height);
                    getToken();
                }


            }


        }


    }

    //删除以前的照片
    @SuppressWarnings("deprecation")
    public static void deletePhotoAtPathAndName(String strFolder, String fileName) {

        // Runs only while external storage is mounted. Every file in strFolder is listed, and each
        // one whose name equals fileName is deleted.
        if (checkSDCardAvailable()) {

            File folder = new File(strFolder);

            File[] files = folder.listFiles(); // 得到文件夹下面的所有文件

            for (int i = 0; i < files.length; i++)

            {

                System.out.println(files[i].getName());  // 打印文件名字


                if (files[i].getName().equals(fileName)) {

                    files[i].delete();   // 删除文件

                }

            }

        }

    }

    public static boolean checkSDCardAvailable() {

        // True only for the mounted state; other states, such as a read-only mount, give false.
        return android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);

    }


    /**
     * Set from the release string each time the camera option is chosen.
     */
    int versionNumber ;

    //  首先这样给第一取回token
    private void getToken() {
        // First step of the upload: posts the user id to the token endpoint. On success the token
        // comes from the first data entry, and the upload starts only when that token is non-empty
        // and bitmap is set.
        AsyHttpClicenUtils.getNewInstance(mRight).asyHttpClicenUtils(this, TokenBean.class, mRight, new IUpdateUI<TokenBean>() {
            @Override
            public void update(TokenBean allData, LoadingAndRetryManager viewManage) {
                if (!allData.isSuccess()) {
                    toast(allData.getMsg());
                } else {
                    mToken = allData.getData().get(0).getToken();
                    if (!mToken.equals("")) {
                        if (bitmap != null) {
                            qiNiuUpload(bitmap);
                        }
                    }
                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager viewManage) {

            }
        }).post("https://www.app.example/api/index/qntoken", W_RequestParams.getToken(UserInfoUtils.getId(this)), false);
    }
//    第二上传七牛云返回的照片的信息
private void qiNiuUpload(Bitmap bitmap) {
    // Second step: the bitmap is encoded to bytes and sent with mToken under a key built from the
    // current time in milliseconds, e.g. 123456.jpg. The final null passes no extra upload
    // options.
    UploadManager uploadManager = new UploadManager();

    byte[] data = getBytesFromBitmap(bitmap);
    String key = String.valueOf(System.currentTimeMillis()) + ".jpg";
    uploadManager.put(data, key, mToken,
            new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject res) {
                    //res包含hash、key等信息，具体字段取决于上传策略的设置
                    if (info.isOK()) {
                        // type is read when the upload completes, so the slot chosen by the most
                        // recent click receives the key.
                        if (type == 1) {
                            ImageLoad.loadImgDefault(MyInformationActivity.this, mChangeIcon, key);
                            // The avatar key is saved through initHttp.
                            initHttp(key);
                        } else if (type == 2) {
                            Log.e("123", "type == 2" + "mIDIma1" + mIDIma1 + "mIDIma2" + mIDIma2);
                            ImageLoad.loadImgDefault(MyInformationActivity.this, mIdcardImg1, key);
                            mIDIma1 = key;
                            // Both keys are sent together on each upload, so the other slot's
                            // current key, even an empty one, goes with it.
                            initHttpID(mIDIma1, mIDIma2);

                        } else if (type == 3) {
                            ImageLoad.loadImgDefault(MyInformationActivity.this, mIdcardImg2, key);
                            mIDIma2 = key;
                            Log.e("123", "type == 3" + "mIDIma1" + mIDIma1 + "mIDIma2" + mIDIma2);
                            initHttpID(mIDIma1, mIDIma2);

                        }
                    } else {
                        // A failed upload only shows a toast; nothing else changes.
                        toast("上传失败");

                    }
                }
            }, null);

}

    /**
     * Saves the avatar key. On success it shows the local bitmap instead of reloading the profile.
     */
    private void initHttp(String url) {
        AsyHttpClicenUtils.getNewInstance(mLie).asyHttpClicenUtils(this, BaseBean.class, mLie, new IUpdateUI<BaseBean>() {
            @Override
            public void update(BaseBean allData, LoadingAndRetryManager viewManage) {
                if (!allData.isSuccess()) {
                    toast(allData.getMsg());
                } else {
                    toast("修改成功");
                    mChangeIcon.setImageBitmap(bitmap);
                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager viewManage) {

            }
        }).post("https://www.app.example/api/user/doeditimg", W_RequestParams.alterIcon(UserInfoUtils.getId(this), url), false);
    }


    /**
     * Saves both ID image keys in one request; success only shows a toast.
     */
    private void initHttpID(String idImg1, String idImg2) {
        AsyHttpClicenUtils.getNewInstance(mLie).asyHttpClicenUtils(this, BaseBean.class, mLie, new IUpdateUI<BaseBean>() {
            @Override
            public void update(BaseBean allData, LoadingAndRetryManager viewManage) {
                if (!allData.isSuccess()) {
                    toast(allData.getMsg());
                } else {
                    toast("上传成功");

                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager viewManage) {

            }
        }).post("https://www.app.example/api/user/cardImg", W_RequestParams.alterIdImg(UserInfoUtils.getId(this), idImg1, idImg2), false);
    }

    public byte[] getBytesFromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * Shows an edit dialog for one field: resous is the id of the TextView to update, and isEma
     * picks the save request. show does not wait for input, so the returned mtext is whatever an
     * earlier edit left, not this edit's text.
     */
    private String getupdata(final String name, final String fromValue, final int resous, final Boolean isEma) {
        EditDialog editDialog = new EditDialog(this).builder();
        editDialog.setHint("请输入" + name);
        editDialog.setCanceledOnTouchOutside(true);
        editDialog.setPositiveButton("修改", new EditDialog.OnEditListener() {
            @Override
            public void onEdit(String content) {

                // Empty input only shows a toast, and nothing is saved.
                if (TextUtils.isEmpty(content)) {
                    toast("您还为输入内容");
                } else {
                    // The view's text is set before the request because both save methods read
                    // their value back from the view.
                    TextView text = (TextView) findViewById(resous);
                    if (content.equals("")) {
                        text.setText(fromValue);
                    } else {
                        text.setText(content);
                    }

                    mtext = content;
                    if (isEma) {
                        initHttpalterEmail();
                    } else {
                        initHttpalterNickname();
                    }
                }


            }
        }, isEma);
        editDialog.show();

        return mtext;

    }

    /**
     * Sends the trimmed text of mNames, which getupdata has just set.
     */
    private void initHttpalterNickname() {

        AsyHttpClicenUtils.getNewInstance(mLie).asyHttpClicenUtils(this, BaseBean.class, mLie, new IUpdateUI<BaseBean>() {
            @Override
            public void update(BaseBean allData, LoadingAndRetryManager viewManage) {
                if (!allData.isSuccess()) {
                    toast(allData.getMsg());
                } else {
                    AhTost.toast(MyInformationActivity.this,"修改成功");
                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager viewManage) {

            }
        }).post("https://www.app.example/api/user/fullname", W_RequestParams.alertname(UserInfoUtils.getId(this),
                mNames.getText().toString().trim()), false);
    }

    /**
     * Sends the trimmed text of mUseridcard to the card endpoint.
     */
    private void initHttpalterEmail() {
        AsyHttpClicenUtils.getNewInstance(mLie).asyHttpClicenUtils(this, BaseBean.class, mLie, new IUpdateUI<BaseBean>() {
            @Override
            public void update(BaseBean allData, LoadingAndRetryManager viewManage) {
                if (!allData.isSuccess()) {
                    toast(allData.getMsg());
                } else {
                    AhTost.toast(MyInformationActivity.this,"修改成功");
                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager viewManage) {

            }
        }).post("https://www.app.example/api/user/card", W_RequestParams.alertIdCard(UserInfoUtils.getId(this),
                mUseridcard.getText().toString().trim()), false);
    }

    /**
     * Sends the verification request. On success it shows the server's message and reloads through
     * getDate, so mRenZheng and the buttons reflect the new status.
     */
    private void alterRenzheng() {
        AsyHttpClicenUtils.getNewInstance(mLie).asyHttpClicenUtils(this, BaseBean.class, mLie, false, new IUpdateUI<BaseBean>() {
            @Override
            public void update(BaseBean allData, LoadingAndRetryManager viewManage) {
                if (!allData.isSuccess()) {
                    toast(allData.getMsg());
                } else {
                    AhTost.toast(MyInformationActivity.this,allData.getMsg());
                   getDate();
                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager viewManage) {

            }
        }).post("https://www.app.example/api/user/authentic", W_RequestParams.renZheng(UserInfoUtils.getId(this)), false);
    }

}
