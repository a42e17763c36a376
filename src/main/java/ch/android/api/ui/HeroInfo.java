/*
 * Builds a vertical panel of the hero's current status from the `GameEngine` fields, read once
 * when the panel is built, so it shows a snapshot. The top row pairs the job portrait with a
 * column of name, level/EXP, HP and MP, split by divider images. Below a second divider come four
 * two-column rows of combat stats, with money in the last one. `getLinearHorizontal` gives each
 * row two equal fixed-width halves. `getHtmlTextView` renders each stat as a bold label followed
 * by its value.
 */
package ch.android.api.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.android.tca.world.DisplayInfo;
import ch.android.tca.world.R;
import ch.drarora.tca.GameEngine;

public class HeroInfo extends LinearLayout {
	public HeroInfo(Context _context, GameEngine _engine){
		super(_context);
		super.setOrientation(LinearLayout.VERTICAL);
		Resources res = _context.getResources();
		ImageView img = new ImageView(_context);
		// The portrait is looked up by resource name in package `ch.android.tca.world`. For
		// example, `H_job` 1 resolves the drawable named `heroch__1`.
		img.setImageResource(res.getIdentifier("heroch__"+_engine.H_job, "drawable", "ch.android.tca.world"));
		final TextView heroName;
		// Only jobs 0 and 1 have their own name here; any other value, negative ones included,
		// falls back to `heroname_2`.
		switch (_engine.H_job) {
		case 0:
			heroName = Ui.createTextView(_context, R.string.heroname_0);
			break;
		case 1:
			heroName = Ui.createTextView(_context, R.string.heroname_1);
			break;
		default:
			heroName = Ui.createTextView(_context, R.string.heroname_2);
			break;
		}
		// The flag is OR-ed into the existing paint flags so that flags already set on the view
		// are kept.
		heroName.setPaintFlags(heroName.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
		final int textSize = 14;
		final TextView level = Ui.createTextView(_context, "", textSize);
		level.setGravity(Gravity.CENTER_HORIZONTAL);
		level.setText(Html.fromHtml("<b>Lv.</b>\t"+ _engine.H_Level + "\t<b> EXP </b>\t"+_engine.H_Exp));
		level.setPaintFlags(level.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);

		final TextView hp = Ui.createTextView(_context, "", textSize);
		// The `font` tag colours only the label red; the current and maximum HP values keep the
		// view's default colour.
		hp.setText(Html.fromHtml("<font color='#FF0000'><b>H.P. </b></font>\t\t"+_engine.H_current_Hp+"\t/\t"+_engine.H_Max_Hp));
		hp.setGravity(Gravity.CENTER_HORIZONTAL);
		hp.setPaintFlags(level.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);

		final TextView mp = Ui.createTextView(_context, "", textSize);
		mp.setText(Html.fromHtml("<font color='#0000FF'><b>M.P. </b></font>\t\t"+_engine.H_current_Mp+"\t/\t"+_engine.H_Max_Mp));
		mp.setGravity(Gravity.CENTER_HORIZONTAL);
		mp.setPaintFlags(level.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);

		// Each stat is built from a localized label resource and the engine value converted to a
		// decimal string.
		final View shortAtk = getHtmlTextView(_context, res.getString(R.string.status_shortatk),String.valueOf(_engine.H_shortAtk));
		final View longAtk = getHtmlTextView(_context, res.getString(R.string.status_longAtk), String.valueOf(_engine.H_longAtk));
		final View skillAtk = getHtmlTextView(_context, res.getString(R.string.status_skillAtk), String.valueOf(_engine.H_skillAtk));
		final View def = getHtmlTextView(_context, res.getString(R.string.status_def), String.valueOf(_engine.H_def));
		final View atkRate = getHtmlTextView(_context, res.getString(R.string.status_atkrate), String.valueOf(_engine.H_atkRate));
		final View evasion = getHtmlTextView(_context, res.getString(R.string.status_evasion), String.valueOf(_engine.H_evasion));
		final View critical = getHtmlTextView(_context, res.getString(R.string.status_critical), String.valueOf(_engine.H_criRate));
		LinearLayout moneyLayout = new LinearLayout(_context);
		moneyLayout.setOrientation(LinearLayout.HORIZONTAL);
		ImageView imgView= new ImageView(_context); 
		imgView.setImageResource(R.drawable.money_icon);
		final TextView money= Ui.createTextView(_context, "", UiConst.TEXT_SIZE_SMALL);
		money.setText(	"\t:\t"+String.valueOf(_engine.H_money));
		money.setGravity(Gravity.CENTER_HORIZONTAL);
		money.setPaintFlags(money.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
		
		LinearLayout.LayoutParams lp1= new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// A margin of 30 dp is converted to pixels with the display density, and the cast
		// truncates. At density 1.5 this gives 45 px.
		lp1.leftMargin =  (int)(30*DisplayInfo.getInstance().density);
		lp1.gravity = Gravity.CENTER_HORIZONTAL;
		moneyLayout.addView(imgView,lp1);
		LinearLayout.LayoutParams lp2= new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		moneyLayout.addView(money,lp2);

		final ImageView levelLine = new ImageView(_context);
		levelLine.setImageResource(R.drawable.heroinfo_line2);
		final ImageView hpLine = new ImageView(_context);
		hpLine.setImageResource(R.drawable.heroinfo_line2);
		// This column sits to the right of the portrait, with divider images between level and HP
		// and between HP and MP.
		LinearLayout ll = new LinearLayout(_context);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.addView(heroName);
		ll.addView(level);
		ll.addView(levelLine);
		ll.addView(hp);
		ll.addView(hpLine);
		ll.addView(mp);
		LinearLayout ll1 = getLinearHorizontal(_context, img, ll);
		ImageView line1 = new ImageView(_context);
		line1.setImageResource(R.drawable.heroinfo_line1);
		// Each row pairs an attack-type stat with a rate stat. Money shares the last row with
		// defence.
		LinearLayout ll2 = getLinearHorizontal(_context, shortAtk, atkRate);
		LinearLayout ll3 = getLinearHorizontal(_context, longAtk, evasion);
		LinearLayout ll4 = getLinearHorizontal(_context, skillAtk, critical);
		LinearLayout ll5 = getLinearHorizontal(_context, def, moneyLayout);
		
		// The order of these calls sets the vertical order: header row, divider, then the four
		// stat rows.
		addView(ll1);
		addView(line1);
		addView(ll2);
		addView(ll3);
		addView(ll4);
		addView(ll5);
	}
	private LinearLayout getLinearHorizontal(Context _context, View _left, View _right){
		// Each half is 130 dp, which is half of 260 dp, in pixels. Because both halves are equal,
		// a row is twice that wide. At density 1.5, (260 * 1.5) / 2 = 195 px per half.
		final int width = (int) ((260 * DisplayInfo.getInstance().density)/2);
		final LinearLayout ll = new LinearLayout(_context);
		ll.setOrientation(LinearLayout.HORIZONTAL);
		final LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT);
		lp1.gravity = Gravity.LEFT;
		ll.addView(_left, lp1);
		final LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT);
		lp2.gravity = Gravity.RIGHT;
		ll.addView(_right, lp2);
		return ll;
	}
	/**
	 * Returns a small centred text view showing the label in bold, then a colon and the value.
	 * Tabs around the colon space the two parts.
	 */
	private View getHtmlTextView(Context _context, String _key, String _value){
		final TextView textView = Ui.createTextView(_context, "", UiConst.TEXT_SIZE_SMALL);
		textView.setText(Html.fromHtml("<b> "+_key+" </b>"+"\t:\t"+_value));
		textView.setGravity(Gravity.CENTER_HORIZONTAL);
		textView.setPaintFlags(textView.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
		return textView;
	}
}
