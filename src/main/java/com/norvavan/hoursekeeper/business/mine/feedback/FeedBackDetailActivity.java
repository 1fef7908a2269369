/*
 * Form for sending feedback with up to four images: a description, a phone number, an email, a
 * problem-or-advice type, and picked images shown in a grid with a trailing add cell. On submit
 * the fields are checked and a loading dialog appears. The images are then compressed one at a
 * time, each ImageUploadCallback success starting the next. When all are done, sendFeedback posts
 * the files and fields with a SubmitCallback. imagePaths holds the picks and uploadedFiles the
 * compressed results in the same order; the failure callbacks clear uploadedFiles so a retry
 * starts over.
 */
package com.norvavan.hoursekeeper.business.mine.feedback;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.norvavan.base.framework.util.PhoneValidator;
import com.norvavan.base.framework.util.StringUtil;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.framework.util.compress.ImageCompressor;
import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.binding.FeedbackDetailActivityBinding;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.protocol.request.RequestFactory;
import com.gyf.barlibrary.ImmersionBar;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class FeedBackDetailActivity extends BaseAntsGPActivity<FeedbackDetailActivityBinding> {
    /**
     * Request code matched in onActivityResult for the picker's result.
     */
    private static final int REQUEST_PICK_IMAGES = 2;

    private ArrayList<String> selectedResults;
    /**
     * Paths chosen in the picker; they also drive the grid, whose count is this size plus one.
     */
    ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Compressed files, appended in order; its size is the index of the next image to compress, so
     * it must be empty when a submission starts.
     */
    ArrayList<File> uploadedFiles = new ArrayList<>();
    private File currentFile;
    private Context context;
    LoadingDialogHelper progress;
    String content;
    String phone;
    String email;
    ImageGridAdapter imageAdapter;

    @Override
    protected int getContentLayout() {
        return R.layout.feedback_detail_activity;
    }

    @Override
    protected void initView() {
        progress = new LoadingDialogHelper(this);
        context = this;
        imageAdapter = new ImageGridAdapter();
        mDataBinding.imageGrid.setAdapter(imageAdapter);

        mDataBinding.setFeedbackActivity(this);

        // Four equal columns: on a 1080 px wide screen, (1080 - 36) / 4 = 261 px per column.
        mDataBinding.imageGrid.setColumnWidth((getScreenWidth(getApplicationContext()) - 36) / 4);

        AntsApplication.getInstance();
        // Prefills the phone field from the stored user info; the user may still edit it.
        mDataBinding.phoneEdit.setText(AntsApplication.getUserInfo().getPhone());

        ImmersionBar.with(this)
                .keyboardEnable(true)
                .init();
    }

    public void onSubmitChangeClick(View view) {
        content = mDataBinding.describeEdit.getText().toString().trim();
        phone = mDataBinding.phoneEdit.getText().toString().trim();
        email = mDataBinding.emailEdit.getText().toString().trim();

        // Checks run in the order content, phone, email. An empty email never matches the pattern,
        // so an email is effectively required. If neither type button is checked, nothing is sent
        // and no message is shown.
        if (StringUtil.isEmpty(content)) {
            ToastUtil.show(R.string.feedback_content_hint);
        } else if (PhoneValidator.isValid(phone)) {
            if (isValidEmail(email)) {
                if (mDataBinding.problemButton.isChecked()) {
                    submitFeedback(0, phone, content, email);
                } else if (mDataBinding.adviceButton.isChecked()) {
                    submitFeedback(1, phone, content, email);
                }
            } else {
                ToastUtil.show(R.string.common_email_error);
            }
        } else {
            // The phone validator has already failed; this split only picks between the empty and
            // the malformed message.
            if (StringUtil.isEmpty(phone)) {
                ToastUtil.show(R.string.common_phone_null);
            } else {
                ToastUtil.show(R.string.common_phone_error);
            }
        }
    }

    public void pickImages() {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);

        // 是否显示拍摄图片
        intent.putExtra("show_camera", true);

        // 最大可选择图片数量
        intent.putExtra("max_select_count", 4);

        // 选择模式
        intent.putExtra("select_count_mode", 1);

        // 默认已选择图片
        if (imagePaths.size() > 0) {
            // Passing the current picks makes the picker start with them selected, and its result
            // is then the whole selection, not only additions.
            intent.putStringArrayListExtra("default_list", imagePaths);
        }
        startActivityForResult(intent, REQUEST_PICK_IMAGES);
    }

    public void submitFeedback(int typeIndex, String phone, String content, String email) {
        // The dialog stays up across all compression steps and the upload; the callbacks dismiss
        // it.
        progress.showLoading();
        uploadImagesThenSubmit(typeIndex, phone, content, email);
    }

    public void uploadImagesThenSubmit(int typeIndex, String phone, String content, String email) {
        if (imagePaths.size() != 0) {
            // uploadedFiles.size() is the index of the next image: with three paths and one file
            // done, path 1 is compressed next.
            currentFile = new File(imagePaths.get(uploadedFiles.size()));
            ImageCompressor.with(this).load(currentFile).setGear(3).setListener(new ImageUploadCallback(this, typeIndex, phone, content, email)).launch();
        } else {
            // With no images, the feedback is posted straight away with an empty file list.
            sendFeedback(typeIndex, phone, content, email);
        }
    }

    public void sendFeedback(int typeIndex, String phone, String content, String email) {
        RequestFactory.uploadFiles(uploadedFiles, content, typeIndex, phone, email, new SubmitCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_PICK_IMAGES:
                if (resultCode == RESULT_OK) {
                    // The picker returns the whole selection, so the list is replaced rather than
                    // appended to.
                    selectedResults = data.getStringArrayListExtra("select_result");
                    imagePaths.clear();
                    imagePaths.addAll(selectedResults);
                    // Setting the adapter again makes the grid rebuild from the new list.
                    mDataBinding.imageGrid.setAdapter(imageAdapter);
                }
                break;
            default:
                break;
        }
    }

    private static Boolean isValidEmail(String email) {
        return email.matches("^[a-z0-9A-Z]+[- | a-z0-9A-Z . _]+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-z]{2,}$") ? true : false;
    }

    public static int getScreenWidth(Context context) {
        // getDefaultDisplay().getWidth() gives the display width in pixels.
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getWidth();
    }

    /**
     * Holds the views of one grid cell in the cell's tag, so recycled cells skip findViewById.
     */
    public class ViewHolder {
        public ImageView image;
        public Button deleteButton;
    }

    class ImageGridAdapter extends BaseAdapter {
        public LayoutInflater inflater;
        /**
         * Lets listeners that hold only the adapter reach the activity's lists and picker.
         */
        final FeedBackDetailActivity activity = FeedBackDetailActivity.this;

        public ImageGridAdapter() {
            inflater = LayoutInflater.from(getApplicationContext());
        }

        @Override
        public int getCount() {
            // The extra last position is the add cell.
            return imagePaths.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.feedback_gride_item, null);

                holder.image = (ImageView) convertView.findViewById(R.id.gride_pic);
                holder.deleteButton = (Button) convertView.findViewById(R.id.child_delete);

                holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                holder.image.setMaxWidth((getScreenWidth(getApplicationContext()) - 36) / 4);
                holder.image.setMaxHeight((getScreenWidth(getApplicationContext()) - 36) / 4);
                holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The cell just past the last image is the add cell: it shows the photo icon, hides
            // the delete button and opens the picker on click.
            if (position == imagePaths.size()) {
                holder.image.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.userfeedback_icon_photo));
                holder.deleteButton.setVisibility(View.GONE);
                holder.image.setOnClickListener(new AddImageListener(this));

                // With four images the add cell sits at position 4 and is hidden, since the picker
                // allows at most four.
                if (position == 4) {
                    holder.image.setVisibility(View.GONE);
                }
            } else {
                Glide.with(getApplicationContext()).load("file://" + imagePaths.get(position)).into(holder.image);
                // The listener keeps this position; a removal shifts later images down, and the
                // redraw gives them fresh positions.
                holder.deleteButton.setOnClickListener(new RemoveImageListener(this, position));
            }
            return convertView;
        }
    }
}
