/*
 * Shows a numeric keypad dialog docked at the bottom of the screen that collects a six-digit code
 * and displays each typed digit in its own cell. PasswordKeyListener receives every key press and
 * calls clear, deleteLast or appendDigit. Each of these edits the password string and then
 * refreshes the cells through updateDigits. When the sixth digit arrives, the PasswordListener's
 * onFinish decides whether the dialog closes. show and showWithTitle reset the entry first.
 */
package com.norvavan.hoursekeeper.library.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvavan.base.framework.util.ScreenInfo;
import com.norvavan.base.framework.widget.dialog.BaseDialog;
import com.norvavan.hoursekeeper.library.R;

public class PasswordDialog extends BaseDialog {

    private Activity activity;
    private TextView titleView;
    private Button clearAllButton;
    private View clearOneButton;
    private Button[] numberButtons;
    /**
     * Created during field initialisation, so it exists before the constructor wires the buttons
     * to it.
     */
    private View.OnClickListener keyListener = new PasswordKeyListener(this);


    private TextView[] digitViews;
    private LinearLayout inputLayout;
    /**
     * appendDigit keeps this at six characters or fewer when each key label is one character;
     * character i is shown in cell i.
     */
    private String password = "";

    PasswordListener listener;

    public PasswordDialog(Activity activity) {
        super(activity, R.style.dialog);

        this.activity = activity;

        setContentView(R.layout.dialog_password_panel);

        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        //设置对话框的宽度为屏幕宽度，最终效果是撑满屏幕
        params.width = ScreenInfo.getInstance().getScreenWidth().shortValue();

        final Window window = getWindow();
        //设置显示和关闭动画
        window.setWindowAnimations(R.style.dialogBottomAnim);
        window.setAttributes(params);
        //显示在底部
        window.setGravity(Gravity.BOTTOM);

        inputLayout = (LinearLayout)findViewById(R.id.password_input_layout);

        titleView = (TextView) findViewById(R.id.title);
        clearAllButton = (Button)findViewById(R.id.clear_all);
        clearOneButton = findViewById(R.id.clear_one);
        numberButtons = new Button[10];
        numberButtons[0] = (Button)findViewById(R.id.num_0);
        numberButtons[1] = (Button)findViewById(R.id.num_1);
        numberButtons[2] = (Button)findViewById(R.id.num_2);
        numberButtons[3] = (Button)findViewById(R.id.num_3);
        numberButtons[4] = (Button)findViewById(R.id.num_4);
        numberButtons[5] = (Button)findViewById(R.id.num_5);
        numberButtons[6] = (Button)findViewById(R.id.num_6);
        numberButtons[7] = (Button)findViewById(R.id.num_7);
        numberButtons[8] = (Button)findViewById(R.id.num_8);
        numberButtons[9] = (Button)findViewById(R.id.num_9);

        clearAllButton.setOnClickListener(keyListener);
        clearOneButton.setOnClickListener(keyListener);
        for(int i = 0; i < numberButtons.length; i++){
            numberButtons[i].setOnClickListener(keyListener);
        }

        digitViews = new TextView[6];
        int screen_width = params.width;
        int margin = screen_width / 12;
        // On a 1080 px screen: margin 90, (1080 - 180) / 6 = 150, minus 5 gives square 145 px
        // cells, separated below by 1 px dividers.
        int cell_width = (screen_width - margin * 2) / digitViews.length - (digitViews.length - 1);
        LinearLayout.LayoutParams digit_param = new LinearLayout.LayoutParams(cell_width, cell_width);
        for(int i = 0; i < digitViews.length; i++){
            digitViews[i] = new TextView(activity);
            digitViews[i].setLayoutParams(digit_param);
            // The single-argument setTextSize uses sp units, so digits follow the user's font
            // scale; the colour is opaque black.
            digitViews[i].setTextSize(22);
            digitViews[i].setGravity(Gravity.CENTER);
            digitViews[i].setTextColor(0xFF000000);

            inputLayout.addView(digitViews[i]);

            // Five dividers for six cells, placed only between neighbours.
            if(i < digitViews.length - 1){
                inputLayout.addView(createDivider());
            }
        }
    }

    public static PasswordDialog create(Activity activity){

        return new PasswordDialog(activity);
    }

    private View createDivider(){
        View divider = new View(activity);
        divider.setBackgroundColor(activity.getResources().getColor(R.color.gray_line));
        divider.setLayoutParams(new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));

        return divider;
    }

    public String getPassword() {
        return this.password;
    }

    public PasswordDialog setListener(PasswordListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Called by the clear-all key and by both show paths.
     */
    final void clear() {
        this.password = "";
        updateDigits();
    }

    /**
     * With an empty string nothing is removed, but the cells are still refreshed.
     */
    final void deleteLast() {
        if (this.password.length() > 0)
            this.password = this.password.substring(0, this.password.length() - 1);
        updateDigits();
    }

    /**
     * A seventh digit is ignored. At exactly six, onFinish sees the code: true dismisses the
     * dialog, while the default false keeps all six shown and blocks more input until a delete or
     * clear.
     */
    final void appendDigit(String digit) {
        if (this.password.length() < 6) {
            this.password += digit;
            updateDigits();
            if ((this.listener != null) && (this.password.length() == 6) &&
                    (this.listener.onFinish(this.password))) {
                dismiss();
            }
        }
    }

    /**
     * Cell i shows the character at index i, so typing 1, 2 shows "1" in the first cell and "2" in
     * the second; later cells become INVISIBLE, which keeps the row's spacing fixed.
     */
    private void updateDigits() {
        for (int i = 0; i < this.password.length(); i++) {
            this.digitViews[i].setText(this.password.substring(i, i + 1));
            this.digitViews[i].setVisibility(View.VISIBLE);
        }
        for (int i = this.password.length(); i < this.digitViews.length; i++)
            this.digitViews[i].setVisibility(View.INVISIBLE);
    }

    public PasswordDialog setTitleText(String title){
        titleView.setText(title);

        return this;
    }

    @Override
    public void show(){
        // Clearing before super.show wipes digits left from a previous display.
        clear();

        super.show();
    }

    public void showWithTitle(String title){
        titleView.setText(title);
        clear();

        super.show();
    }

    /**
     * Both callbacks default to doing nothing; onClick fires before the key is applied to the
     * password.
     */
    public static abstract class PasswordListener{
        public boolean onFinish(String password){
            return false;
        }

        public void onClick(View view, String text){

        }
    }
}
