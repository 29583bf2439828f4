package com.dalladex.instantquotes;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.GridLayoutAnimationController;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import at.markushi.ui.CircleButton;
import callbacks.ActionListener;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Editor screen where text items and stickers are laid on canvasLayout and styled from the bottom
 * panels. The widget fields are static, so they hold one value per process rather than per
 * instance: a second instance of this activity replaces the views the first one refers to.
 */
public class Imageffect extends AppCompatActivity implements EditorCallback, ActionListener, EditorCallbacks {

	static ImageButton boldButton;
	static TextView labelC;
	static ImageButton underlineButton;
	static ImageButton flipButton;
	static HorizontalScrollView scrollView;
	static RelativeLayout controlsLayout;
	static ImageButton styleButton;
	static ImageButton stickerButton;
	static TextStickerView activeText;
	static ImageButton addTextButton;
	static ImageButton backgroundButton;
	static RelativeLayout canvasLayout;
	static RelativeLayout layerLayout;
	static RelativeLayout fontLayout;
	static RelativeLayout effectPanel;
	static RelativeLayout editLayout;
	static LinearLayout colorPanel2;
	static HorizontalScrollView alignPanel;
	static HorizontalScrollView panelScroll;
	static HorizontalScrollView alignScroll;
	static HorizontalScrollView opacityScroll;
	static HorizontalScrollView fontScroll;
	static SeekBar opacitySeekBar;
	static SeekBar sizeSeekBar;
	static SeekBar colorSeekBar;
	private static int galleryRequestCode = 1;
	public static FrameView stickerLayer;
	public static HorizontalScrollView bottomPanel2;
	static RelativeLayout fontTab;
	static RelativeLayout colorTab;
	static RelativeLayout styleTab;
	static TextView addTextLabel;
	static TextView fontLabel;
	static TextView stickerLabel;
	static ImageButton fontButton;
	static TextView styleLabel;
	static ImageButton colorButton;
	static TextView backgroundLabel;
	static TextView colorLabel;

	LinearLayout optionsLayout;
	int backgroundMode;
	int gradientIndex;
	int shadowColor;
	Button firstOptionButton;
	ImageView backgroundView;
	CircleButton selectedColorButton;
	Dialog giftDialog;
	Uri savedImageUri;
	Context context;
	Bitmap backgroundBitmap;
	Bitmap overlayBitmap;
	TextView infoText;
	RelativeLayout confirmPanel;
	ArrayList<View> childViews;
	RelativeLayout editPanel;
	ArrayList<View> overlayViews;
	RelativeLayout stickerPanel;
	ArrayList<View> stickerViews;
	BubbleView selectedBubble;
	int currentTool;
	GridView backgroundGrid;
	GridView gradientGrid;
	int colorIndex;
	LinearLayout colorLayout;
	LinearLayout toolsLayout;
	int shadowWidth = 0;
	boolean boldEnabled = false;
	boolean stickerAdded = false;
	boolean textControlsHidden = false;
	/**
	 * Passed as the colour picker's initial colour. As an ARGB int, -1 is 0xFFFFFFFF, opaque
	 * white, and nothing in this class changes it, so the picker always opens on white.
	 */
	private int selectedColorIndex = -1;
	boolean underlineEnabled = false;
	int boldState = 0;
	boolean isFirstTime = true;
	Typeface currentTypeface = Typeface.DEFAULT;
	String lastItemType = null;
	String backgroundMode2 = "bg";
	int backgroundColor = Color.BLACK;

	/**
	 * Maps a swatch id to a shadow colour. An unknown id returns before shadowColor or the text is
	 * touched.
	 */
	public void applyShadowColor(View view) {
		int color = Color.TRANSPARENT;

		if (activeText == null) {
			Toast.makeText(this, "Please add or select atleast one text", Toast.LENGTH_SHORT).show();
		} else {
			switch (view.getId()) {
				case R.id.shadow_color1:
					color = Color.GREEN;
					break;
				case R.id.shadow_color2:
					color = Color.BLUE;
					break;
				case R.id.shadow_color3:
					color = Color.CYAN;
					break;
				case R.id.shadow_color4:
					color = Color.BLACK;
					break;
				case R.id.shadow_color5:
					color = Color.YELLOW;
					break;
				case R.id.shadow_color6:
					color = Color.DKGRAY;
					break;
				case R.id.shadow_color7:
					color = Color.GRAY;
					break;
				case R.id.shadow_color8:
					color = Color.LTGRAY;
					break;
				case R.id.shadow_color9:
					color = Color.MAGENTA;
					break;
				case R.id.shadow_color10:
					color = Color.RED;
					break;
				case R.id.shadow_color11:
					String code = "#18ffff";
					color = Color.parseColor(code);
					break;
				case R.id.shadow_color12:
					String code1 = "#fc815b";
					color = Color.parseColor(code1);
					break;
				case R.id.shadow_color13:
					String code2 = "#b57288";
					color = Color.parseColor(code2);
					break;
				case R.id.shadow_color14:
					String code3 = "#434ee9";
					color = Color.parseColor(code3);
					break;
				case R.id.shadow_color15:
					String code4 = "#FFFFFF";
					color = Color.parseColor(code4);
					break;
				default:
					return;
			}

			// Stored so the current shadow colour is still known after this call.
			shadowColor = color;
			// shadowWidth starts at 0 and is used as the blur radius. The offset of -2, -2 places
			// the shadow up and to the left.
			this.activeText.setShadowLayer((float) this.shadowWidth, -2.0f, -2.0f, color);
		}
	}

	/**
	 * Bold toggles between style 1 (Typeface.BOLD) and 0 (Typeface.NORMAL) on currentTypeface, and
	 * boldButton is tinted to match. The bold branch returns on both paths, so it never falls into
	 * the alignment cases.
	 */
	public void apply_format(View view) {
		if (activeText == null) {
			Toast.makeText(this, "Please add or select atleast one text", Toast.LENGTH_SHORT).show();
			return;
		}

		switch (view.getId()) {
			case R.id.bold:
				if (!boldEnabled) {
					this.activeText.setTypefaceStyle(currentTypeface, 1);
					boldState = 1;
					boldButton.setColorFilter(getResources().getColor(R.color.sel_color));
					boldEnabled = true;
					System.out.println("&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&& CASE 1");
					return;
				} else {
					boldEnabled = false;
					this.activeText.setTypefaceStyle(this.currentTypeface, 0);
					boldState = 0;
					boldButton.setColorFilter(getResources().getColor(R.color.unsel_color));
					System.out.println("&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&& CASE 2");
					return;
				}

			case R.id.center_align:
				this.activeText.setText_Allignment(Gravity.CENTER);
				break;
			case R.id.leftAlign:
				this.activeText.setText_Allignment(Gravity.RIGHT);
				break;
			case R.id.right_align:
				this.activeText.setText_Allignment(Gravity.LEFT);
				break;
			// Nothing in this method changes underlineEnabled, so every tap calls setUnderline
			// again.
			case R.id.underline:
				if (!underlineEnabled) {
					this.activeText.setUnderline(this.underlineButton);
				}
				break;
		}
	}

	public void applycolor(View view) {
		if (activeText == null) {
			Toast.makeText(this, "Please add or select atleast one text", Toast.LENGTH_SHORT).show();
			return;
		}

		// Any shader is cleared before the switch, even for the picker and for unknown ids, which
		// then return without setting a colour.
		this.activeText.clearShader();

		switch (view.getId()) {
			// Each swatch resets text effects, sets the colour and drops the old highlight. It
			// then breaks to the shared code below, which highlights the tapped button. color2
			// does the same inline and returns.
			case R.id.color1_indian_red:
				resetTextEffects();
				activeText.setTextColor(Color.argb(0xFF, 0xB0, 0x17, 0x1F));
				if(selectedColorButton!=null) selectedColorButton.setBackgroundResource(0);
				break;
			case R.id.color2:
				resetTextEffects();
				if(selectedColorButton!=null) selectedColorButton.setBackgroundResource(0);
				selectedColorButton= (CircleButton)view;
				selectedColorButton.setBackgroundResource(R.drawable.circlebg);
				activeText.setTextColor(Color.argb(0xFF, 0xff, 0xff, 0x00));
				return;
			case R.id.color3:
				resetTextEffects();
				activeText.setTextColor(Color.argb(0xFF, 0xff, 0x00, 0x00));
				if(selectedColorButton!=null) selectedColorButton.setBackgroundResource(0);
				break;
			case R.id.color4:
				resetTextEffects();
				activeText.setTextColor(Color.argb(0xFF, 0x00, 0xff, 0xff));
				if(selectedColorButton!=null) selectedColorButton.setBackgroundResource(0);
				break;
			case R.id.color5:
				resetTextEffects();
				activeText.setTextColor(Color.argb(0xFF, 0x00, 0x00, 0xff));
				if(selectedColorButton!=null) selectedColorButton.setBackgroundResource(0);
				break;
			case R.id.color6:
				resetTextEffects();
				activeText.setTextColor(Color.argb(0xFF, 0xff, 0x00, 0xff));
				if(selectedColorButton!=null) selectedColorButton.setBackgroundResource(0);
				break;
			case R.id.color7:
				resetTextEffects();
				activeText.setTextColor(Color.argb(0xFF, 0x8E, 0x38, 0x8E));
				if(selectedColorButton!=null) selectedColorButton.setBackgroundResource(0);
				break;
			case R.id.color8:
				resetTextEffects();
				activeText.setTextColor(Color.argb(0xFF, 0x71, 0x71, 0xC6));
				if(selectedColorButton!=null) selectedColorButton.setBackgroundResource(0);
				break;
			case R.id.color9:
				resetTextEffects();
				if(selectedColorButton!=null) selectedColorButton.setBackgroundResource(0);
				activeText.setTextColor(Color.argb(0xFF, 0x8E, 0x8E, 0x38));
				break;
			case R.id.color10:
				resetTextEffects();
				activeText.setTextColor(Color.argb(0xFF, 0xC6, 0x71, 0x71));
				if(selectedColorButton!=null) selectedColorButton.setBackgroundResource(0);
				break;
			case R.id.color11:
				resetTextEffects();
				activeText.setTextColor(Color.argb(0xFF, 0xff, 0xA5, 0x00));
				if(selectedColorButton!=null) selectedColorButton.setBackgroundResource(0);
				break;
			case R.id.color12:
				resetTextEffects();
				activeText.setTextColor( Color.parseColor("#2e9f83"));
				if(selectedColorButton!=null) selectedColorButton.setBackgroundResource(0);
				break;
			case R.id.color13:
				resetTextEffects();
				activeText.setTextColor( Color.parseColor("#666633"));
				if(selectedColorButton!=null) selectedColorButton.setBackgroundResource(0);
				break;
			case R.id.color14:
				resetTextEffects();
				activeText.setTextColor( Color.parseColor("#ffcc66"));
				if(selectedColorButton!=null) selectedColorButton.setBackgroundResource(0);
				break;
			case R.id.color15:
				resetTextEffects();
				activeText.setTextColor( Color.parseColor("#006699"));
				if(selectedColorButton!=null) selectedColorButton.setBackgroundResource(0);
				break;
			case R.id.color17:
				resetTextEffects();
				activeText.setTextColor( Color.parseColor("#f58996"));
				if(selectedColorButton!=null) selectedColorButton.setBackgroundResource(0);
				break;
			case R.id.color18:
				resetTextEffects();
				activeText.setTextColor( Color.parseColor("#900c3e"));
				if(selectedColorButton!=null) selectedColorButton.setBackgroundResource(0);
				break;
			case R.id.color19:
				resetTextEffects();
				activeText.setTextColor( Color.parseColor("#FFFFFF"));
				if(selectedColorButton!=null) selectedColorButton.setBackgroundResource(0);
				break;
			case R.id.color20:
				resetTextEffects();
				activeText.setTextColor( Color.parseColor("#000000"));
				if(selectedColorButton!=null) selectedColorButton.setBackgroundResource(0);
				break;
			// Only the old highlight is cleared here. selectedColorButton still points at that
			// button, and the chosen colour comes from the picker.
			case R.id.colorPicker_text:
				if(selectedColorButton!=null) selectedColorButton.setBackgroundResource(0);
				openColorPicker();
				return;
			// Returning here keeps unknown views away from the CircleButton cast below.
			default:
				return;
		}

		// mark the tapped colour button as the selected one
		selectedColorButton = (CircleButton) view;
		selectedColorButton.setBackgroundResource(R.drawable.circlebg);
	}

	/**
	 * Gives the active text random colours and closes every tool panel. The flip button flashes
	 * the selected colour for 1000 ms.
	 */
	public void applyrandom(View view) {

		if (activeText == null) {
			Toast.makeText(this, "Please add or select atleast one text", Toast.LENGTH_SHORT).show();
			return;
		}

		prepareRandomStyle();
		flipButton.setColorFilter(getResources().getColor(R.color.sel_color));
		labelC.setTextColor(getResources().getColor(R.color.sel_color));
		// A Handler built with no arguments posts to the calling thread's looper. Click handlers
		// run on the main thread, so the reset touches the views there.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				flipButton.setColorFilter(0);
				labelC.setTextColor(getResources().getColor(R.color.unsel_color));
			}
		}, 1000);

		bottomPanel2.setVisibility(View.INVISIBLE);
		fontLayout.setVisibility(View.INVISIBLE);
		layerLayout.setVisibility(View.INVISIBLE);
		sizeSeekBar.setVisibility(View.INVISIBLE);
		opacityScroll.setVisibility(View.INVISIBLE);
		colorPanel2.setVisibility(View.INVISIBLE);
		fontScroll.setVisibility(View.INVISIBLE);
		alignScroll.setVisibility(View.INVISIBLE);
		opacitySeekBar.setVisibility(View.INVISIBLE);
		scrollView.setVisibility(View.INVISIBLE);
		colorSeekBar.setVisibility(View.INVISIBLE);
		effectPanel.setVisibility(View.INVISIBLE);
		alignPanel.setVisibility(View.INVISIBLE);
		colorSeekBar.setVisibility(View.INVISIBLE);
		panelScroll.setVisibility(View.INVISIBLE);
		activeText.randomizeColors();
	}

	/**
	 * Returns whatever backgroundBitmap holds. onStickerSelected also assigns it, so after a
	 * sticker pick this is that sticker's bitmap.
	 */
	public Bitmap getBackgroundBitmap(int maxSize) {
		return backgroundBitmap;
	}

	/**
	 * context must be set to an activity before this is called, because the AlertDialog builder
	 * uses it.
	 */
	public void showInvalidBackgroundDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("Invalid Background");
		builder.setMessage("There is no image selected at the background");
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.show();
	}

	/**
	 * "yes" hides the confirm panel and closes the screen, while "no" only hides the panel.
	 */
	public void backClicked(View view) {
		switch (view.getId()) {
			case R.id.yes:
				confirmPanel.setVisibility(View.INVISIBLE);
				this.finish();
				super.onBackPressed();
				break;
			case R.id.no:
				confirmPanel.setVisibility(View.INVISIBLE);
				break;
		}
	}

	/**
	 * The solid colour is applied only in the dialog's ok handler. Clearing the image resource
	 * there lets the background colour show through.
	 */
	public void backgroundsClicked(View view) {
		int id = view.getId();
		if (id == R.id.solidcolor) {
			if(selectedColorButton!=null) selectedColorButton.setBackgroundResource(0);
			ColorPickerDialogBuilder
					.with(this)
					.setTitle("Choose color")
					.initialColor(selectedColorIndex)
					.wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
					.density(12)
					.setOnColorSelectedListener(new OnColorSelectedListener() {
						@Override
						public void onColorSelected(int selectedColor) {

						}
					})
					.setPositiveButton("ok", new ColorPickerClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
							backgroundMode2 = "color";
							backgroundView.setImageResource(0);

							backgroundColor = selectedColor;
							backgroundView.setBackgroundColor(selectedColor);

						}
					})
					.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

						}
					})
					.build()
					.show();

			// show() does not block, so these panel changes run at once, before the user picks a
			// colour.
			alignPanel.setVisibility(View.VISIBLE);
			colorSeekBar.setVisibility(View.VISIBLE);
			controlsLayout.setVisibility(View.INVISIBLE);
		}
	else
		{
			switch (view.getId()) {
				case R.id.gallerybg:
					AppFlags.returningFromGallery = true;
					Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					// The picker runs asynchronously. The lines after this one run immediately,
					// before any picture is chosen, and its result comes back with request code 1.
					startActivityForResult(photoPickerIntent, galleryRequestCode);
					findViewById(R.id.square).setBackgroundColor(Color.parseColor("#000000"));
					firstOptionButton.setTextColor(getResources().getColor(R.color.sel_color));
					onBackgroundChosen();
					break;

				case R.id.bgs:
					backgroundGrid.setVisibility(View.VISIBLE);
					Animation controller = AnimationUtils.loadAnimation(Imageffect.this, R.anim.gridviewanimation);
					// The column and row delays are fractions of the animation's duration, so each
					// cell starts 20% of a run after its neighbour. The slide_up animation then
					// moves the grid as a whole.
					GridLayoutAnimationController gridLay = new GridLayoutAnimationController(controller, 0.2f, 0.2f);
					backgroundGrid.setLayoutAnimation(gridLay);
					controller = AnimationUtils.loadAnimation(Imageffect.this, R.anim.slide_up);
					backgroundGrid.startAnimation(controller);
					alignPanel.setVisibility(View.VISIBLE);
					colorSeekBar.setVisibility(View.VISIBLE);
					controlsLayout.setVisibility(View.VISIBLE);
					onBackgroundChosen();
					break;
				case R.id.gradient:
					gradientGrid.setVisibility(View.VISIBLE);
					Animation controller2 = AnimationUtils.loadAnimation(Imageffect.this, R.anim.slide_up);
					gradientGrid.startAnimation(controller2);
					break;

			}
		}
	}

	public void onImageSaved(String path) {
		Toast.makeText(this, "Path: " + path, Toast.LENGTH_SHORT).show();
	}

	/**
	 * savedImageUri and giftDialog must already be set before OK is pressed, because the handler
	 * reads both.
	 */
	public void showSetBackgroundDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("Set Background");
		builder.setMessage("The saved Image is set as the Editor Image");
		builder
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						InputStream inputStream = null;
						try {
							inputStream = getContentResolver().openInputStream(savedImageUri);
						} catch (FileNotFoundException e1) {
							e1.printStackTrace();
						}
						Bitmap yourSelectedImage = BitmapFactory.decodeStream(inputStream);
						// The white background shows through any transparent parts of the decoded
						// image.
						backgroundView.setBackgroundColor(Color.WHITE);
						backgroundView.setImageBitmap(yourSelectedImage);
						backgroundMode = 22;
						giftDialog.dismiss();
					}
				});
		builder.show();
	}

	/**
	 * The picked sticker resource is decoded once and the same bitmap is handed to addSticker.
	 */
	@Override
	public void onStickerSelected(int resId, String name) {
		backgroundBitmap = BitmapFactory.decodeResource(getApplicationContext().getResources(), resId);
		stickerPanel.setVisibility(View.INVISIBLE);
		stickerLabel.setTextColor(getResources().getColor(R.color.sel_color));
		stickerButton.setColorFilter(getResources().getColor(R.color.sel_color));
		bottomPanel2.setVisibility(View.VISIBLE);
		addSticker(backgroundBitmap);
		System.out.println("picksticker false ");
	}

	/**
	 * Creates a new sticker frame on canvasLayout, makes it stickerLayer and hides the text tool
	 * panels.
	 */
	public void addSticker(Bitmap bitmap) {
		editLayout.setVisibility(View.INVISIBLE);
		fontLayout.setVisibility(View.INVISIBLE);
		layerLayout.setVisibility(View.INVISIBLE);
		sizeSeekBar.setVisibility(View.INVISIBLE);
		opacityScroll.setVisibility(View.INVISIBLE);
		fontScroll.setVisibility(View.INVISIBLE);
		alignScroll.setVisibility(View.INVISIBLE);
		opacitySeekBar.setVisibility(View.INVISIBLE);
		final FrameView sticker = new FrameView(getApplicationContext());
		sticker.setText("PICK STICKER");
		sticker.setTextSize(24.0f);
		sticker.setTextColor(Color.RED);
		canvasLayout.addView(sticker);
		sticker.setImageBitmap(bitmap);
		stickerLayer = sticker;
		// The active text's handles are hidden so only the new sticker shows controls.
		BaseTextView textView = activeText;
		if (textView != null) {
			textView.setControlItemsHidden(true);
		}
		// Runs when this sticker is touched for editing and makes it the current item.
		sticker.setOperationListener(new BaseFrameView.OperationListener() {
			@Override
			public void onEdit(View.OnTouchListener listener) {
				lastItemType = "Sticker";
				BaseTextView currentText = activeText;
				if (currentText != null) {
					currentText.setControlItemsHidden(true);
				}
				// Every other selection has to drop its handles before stickerLayer is reassigned.
				// Otherwise the previous frame keeps its controls showing.
				BubbleView bubble = selectedBubble;
				if (bubble != null) {
					bubble.setInEdit(false);
				}
				BaseFrameView currentFrame = stickerLayer;
				if (currentFrame != null) {
					currentFrame.setControlItemsHidden1(true);
				}
				stickerLayer = sticker;
				stickerLayer.setControlItemsHidden1(false);
				fontLayout.setVisibility(View.INVISIBLE);
				layerLayout.setVisibility(View.INVISIBLE);
				sizeSeekBar.setVisibility(View.INVISIBLE);
				opacityScroll.setVisibility(View.INVISIBLE);
				colorPanel2.setVisibility(View.INVISIBLE);
				fontScroll.setVisibility(View.INVISIBLE);
				alignScroll.setVisibility(View.INVISIBLE);
				opacitySeekBar.setVisibility(View.INVISIBLE);
				scrollView.setVisibility(View.INVISIBLE);
				colorSeekBar.setVisibility(View.INVISIBLE);
				panelScroll.setVisibility(View.INVISIBLE);
				effectPanel.setVisibility(View.INVISIBLE);
				alignPanel.setVisibility(View.INVISIBLE);
				colorSeekBar.setVisibility(View.INVISIBLE);
				resetToolIcons();
				addTextButton.setColorFilter(0);
				fontButton.setColorFilter(0);
				fontTab.setBackgroundColor(0);
				addTextLabel.setTextColor(getResources().getColor(R.color.unsel_color));
				fontLabel.setTextColor(getResources().getColor(R.color.unsel_color));
				colorLabel.setTextColor(getResources().getColor(R.color.unsel_color));
				styleLabel.setTextColor(getResources().getColor(R.color.unsel_color));
				colorButton.setColorFilter(0);
				colorTab.setBackgroundColor(0);
				styleButton.setColorFilter(0);
				styleTab.setBackgroundColor(0);
				backgroundButton.setColorFilter(0);
				backgroundLabel.setTextColor(getResources().getColor(R.color.unsel_color));
				stickerButton.setColorFilter(getResources().getColor(R.color.sel_color));
				stickerLabel.setTextColor(getResources().getColor(R.color.sel_color));
				bottomPanel2.setVisibility(View.VISIBLE);
				if (editLayout.getVisibility() == View.VISIBLE) {
					editLayout.setVisibility(View.INVISIBLE);
				}
			}

			// Moves the touched item to the end of overlayViews. On an empty list indexOf gives
			// -1, which equals size() - 1, so the method returns without changes.
			@Override
			public void onTop(View.OnTouchListener listener) {
				// move the touched item to the end of the list
				int index = overlayViews.indexOf(sticker);
				if (index == overlayViews.size() - 1) {
					return;
				}
				TextStickerView moved = (TextStickerView) overlayViews.remove(index);
				// After remove() the size has dropped by one, so adding at size() puts the item
				// last.
				overlayViews.add(overlayViews.size(), moved);
			}
		});
		// Child 0 is skipped by this loop, so it never has its controls hidden.
		activateFrame(sticker);
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.parentrootlayout);
		int childCount = canvasLayout.getChildCount();
		int[] positions = new int[childCount];
		// hide the controls of every other item on the canvas
		for (int i = 1; i < childCount; i++) {
			View child = layout.getChildAt(i);
			if (child instanceof FrameView) {
				((FrameView) layout.getChildAt(i)).setControlItemsHidden1(true);
			} else if (child instanceof TextStickerView) {
				((TextStickerView) layout.getChildAt(i)).setControlItemsHidden(true);
				textControlsHidden = true;
			}
		}
		// The loop may have just hidden this sticker's own controls, so they are shown again
		// afterwards.
		stickerLayer.setControlItemsHidden1(false);
		// Marks that at least one sticker has been placed.
		stickerAdded = true;
		// bringToFront moves the view to the end of its parent's child list, so it draws above the
		// other items and gets touches first.
		stickerLayer.bringToFront();
	}
}
