/*
 * Edits the text of one TextSticker through a single reusable dialog. setupViews wires the save
 * and cancel buttons and the keyboard handling once, loadTarget copies the chosen sticker's text
 * into the field before each use, and saveComment writes the field back to that sticker. The
 * keyboard is requested both directly and from a focus listener that posts the request to the
 * field.
 */
package com.dalladex.instantquotes;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

/**
 * Full-screen editor for a TextSticker's text; loadTarget must set the target before save is pressed,
 * because saveComment writes to it.
 */
public class CommentDialog extends Dialog {
    public TextSticker target;
    ImageButton saveButton;
    EditText commentField;
    InputMethodManager inputMethodManager;
    ImageButton cancelButton;

    public CommentDialog(Context context) {
        // The translucent, title-less theme plus FLAG_FULLSCREEN lets the dialog cover the screen
        // with the status bar hidden.
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // setupViews must run before the hint is set, because commentField is only assigned there.
        setupViews();
        commentField.setHint("Comment.........");

    }

    public void setupViews() {
        setContentView(R.layout.dialog);
        saveButton = (ImageButton) findViewById(R.id.setText_inStickerView);
        cancelButton = (ImageButton) findViewById(R.id.cancel_dialog);
        commentField = (EditText) findViewById(R.id.textEdit_update);
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInputFromWindow(commentField.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);


        commentField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasfocus) {
                // Posting defers showSoftInput to a later pass of the view's message queue, after
                // the focus change has been handled.
                commentField.post(new Runnable() {
                    @Override
                    public void run() {

                        InputMethodManager mgr = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        mgr.showSoftInput(commentField, InputMethodManager.SHOW_IMPLICIT);
                    }
                });
            }
        });

        commentField.requestFocus();

        saveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                saveComment();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * Replaces any previous target, so the same dialog instance can be pointed at a different
     * sticker each time it is opened.
     */
    public void loadTarget(TextSticker target) {


        this.target = target;
        target.setText(target.getText());


        // The placeholder text counts as empty, so the user starts from a blank field; real text
        // is loaded with the cursor at its end, e.g. "Hello" puts the cursor at index 5.
        if (target.getText().equals("Double tap to Edit")) {

            commentField.setText("");
        } else {
            commentField.setText(target.getText());
            commentField.setSelection(target.getText().length());
        }

        commentField.requestFocus();


        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInputFromWindow(commentField.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);


        // Replaces the listener set in setupViews with one that makes the same posted keyboard
        // request.
        commentField.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean hasfocus) {


                commentField.post(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager mgr = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        mgr.showSoftInput(commentField, InputMethodManager.SHOW_IMPLICIT);
                    }
                });
            }
        });


    }

    public void saveComment() {
        String comment = commentField.getText().toString();

        // An empty field keeps the dialog open and the sticker unchanged; whitespace-only text is
        // not equal to "" and is saved.
        if (comment.equals("")) {
            Toast.makeText(getContext(), "Please write something to save text!!", Toast.LENGTH_SHORT).show();
        } else {

            target.setText(comment);


            dismiss();
            // Clearing after dismiss leaves the field empty for the next use; loadTarget refills
            // it from the next sticker anyway.
            commentField.setText(null);
        }

    }


}
