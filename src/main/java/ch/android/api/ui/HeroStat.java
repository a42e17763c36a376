/*
 * Runs the stat-point allocation panel. Five `Stat` rows (str, dex, vit, wis, int) sit to the left
 * of a column holding the hero name, a POINT label and the remaining-point count between left and
 * right arrow buttons. A description line below follows the selected stat. A caller selects a row
 * with `select`, then moves points between the pool and that row with `consumePoint` and
 * `cancelPoint`. The pool starts at `_statPoints` and is kept within 0 and that total. One click
 * listener, set through `setOnClickListener`, is shared by the rows and both arrows, which are
 * told apart by their `ButtonID` values.
 */
package ch.android.api.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import ch.android.tca.world.DisplayInfo;
import ch.android.tca.world.R;

public class HeroStat extends LinearLayout {
	private final Stat[] f_stats;
	private final int f_statPoints;
	private int m_curPoints;
	private final TextView f_name;
	private final TextView f_txtPoint;
	private final ImageButton f_left;
	private final ImageButton f_right;
	private final TextView f_points;
	private int m_selectedIndex;
	private final TextView f_discription;
	
	public HeroStat(Context _context, int _job, int _statPoints, int _str, int _dex, int _vit, int _wis, int _int) {
		super(_context);
		
		super.setOrientation(LinearLayout.VERTICAL);
		
		LinearLayout statLayout = new LinearLayout(_context);
		
		// The array index order 0–4 (str, dex, vit, wis, int) is the same order `select` uses for
		// descriptions and `getHeroStats` uses for its result.
		f_stats = new Stat[5];
		f_stats[0] = new Stat(_context, R.string.stat_str, ButtonID.STAT_STR, _str);
		f_stats[1] = new Stat(_context, R.string.stat_dex, ButtonID.STAT_DEX, _dex);
		f_stats[2] = new Stat(_context, R.string.stat_vit, ButtonID.STAT_VIT, _vit);
		f_stats[3] = new Stat(_context, R.string.stat_wis, ButtonID.STAT_WIS, _wis);
		f_stats[4] = new Stat(_context, R.string.stat_int, ButtonID.STAT_INT, _int);
		f_statPoints = _statPoints;
		m_curPoints = f_statPoints;
		// The value -1 means that no stat has been selected yet.
		m_selectedIndex = -1;
		
		// For a job outside 0–2 the id stays 0.
		int heroNameId = 0;
		switch(_job){
		case 0:
			heroNameId = R.string.heroname_0;
			break;
		case 1:
			heroNameId = R.string.heroname_1;
			break;
		case 2:
			heroNameId = R.string.heroname_2;
			break;
		}
		f_name = Ui.createTextView(_context, heroNameId);
		f_txtPoint = Ui.createTextView(_context, "POINT");
		f_left = Ui.createImageButton(_context, R.drawable.tab_left, ButtonID.STAT_LEFT);
		f_right = Ui.createImageButton(_context, R.drawable.tab_right, ButtonID.STAT_RIGHT);
		f_points = Ui.createTextView(_context, String.valueOf(_statPoints));
		
		LinearLayout ll1 = new LinearLayout(_context);
		ll1.setOrientation(LinearLayout.VERTICAL);
		
		for(Stat s : f_stats){
			ll1.addView(s,new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		}
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp1.rightMargin = 10;
		TableLayout tl = new TableLayout(_context);
		
		TableRow tr = new TableRow(_context);
		tr.addView(f_left);
		tr.addView(f_points);
		tr.addView(f_right);
		
		tl.addView(f_name);
		tl.addView(f_txtPoint);
		tl.addView(tr);
		
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp2.leftMargin = 10;
		statLayout.addView(ll1,lp1);
		statLayout.addView(tl,lp2);
		
		LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp3.topMargin = (int)(20*DisplayInfo.getInstance().density);
		addView(statLayout, lp3);
		
		f_discription = Ui.createTextView(_context, "", UiConst.TEXT_SIZE_SMALL, UiConst.TEXT_COLOR);
		// The description area has a fixed height of 55 dp, whatever the length of its text.
		f_discription.setHeight((int)(55*DisplayInfo.getInstance().density));
		addView(f_discription);
	}
	/**
	 * Clears the row highlight and the description but leaves `m_selectedIndex` unchanged.
	 * `upStat`, `downStat` and `cancelfinalDecisionDiscript` therefore still act on the last
	 * selected row.
	 */
	public void unSelect(){
		if(m_selectedIndex != -1){
			f_stats[m_selectedIndex].unSelect();
			f_discription.setText("");
		}
	}
	
	public void setfinalDecisionDiscript(){
		f_discription.setText(R.string.stat_final_decision);
	}
	
	public void cancelfinalDecisionDiscript(){
		// Selecting the stored index again restores its highlight and description. This needs an
		// earlier `select`, because with index -1 the array access in `select` would throw.
		this.select(m_selectedIndex);
	}
	
	/**
	 * `_index` must be 0–4. The previous row is unselected before the new index is stored.
	 */
	public void select(int _index){
		unSelect();
		m_selectedIndex = _index;
		f_stats[m_selectedIndex].select();
		int discriptionId = 0;
		switch(_index){
		case 0:
			discriptionId = R.string.str_discription;
			break;
		case 1:
			discriptionId = R.string.dex_discription;
			break;
		case 2:
			discriptionId = R.string.vit_discription;
			break;
		case 3:
			discriptionId = R.string.wis_discription;
			break;
		case 4:
			discriptionId = R.string.int_discription;
			break;
		}
		if(discriptionId != 0){
			f_discription.setText(discriptionId);
		} else {
			f_discription.setText("");
		}
	}
	/**
	 * Both methods act on the selected row, so they need an earlier `select`.
	 */
	public void upStat(){
		f_stats[m_selectedIndex].upStat();
	}
	public boolean downStat(){
		return f_stats[m_selectedIndex].downStat();
	}
	/**
	 * The pool is decremented first and undone if it goes below zero. For example, with 0 points
	 * left it becomes -1, is clamped back to 0, and the call returns false without raising the
	 * stat. On success the label is updated and the selected stat goes up by one.
	 */
	public boolean consumePoint(){
		if(m_selectedIndex != -1){
			m_curPoints--;
			if(m_curPoints < 0) {
				m_curPoints = 0;
				return false;
			}
			f_points.setText(String.valueOf(m_curPoints));
			upStat();
			return true;
		}
		return false;
	}
	/**
	 * The pool is incremented first and clamped at the total. For example, with total 3 and 3
	 * left, it becomes 4, goes back to 3, and the call returns false. Otherwise the selected stat
	 * is lowered. If the `Stat` refuses, the increment is undone and the label is left unchanged.
	 */
	public boolean cancelPoint(){
		if(m_selectedIndex != -1){
			m_curPoints++;
			if(m_curPoints > f_statPoints){
				m_curPoints = f_statPoints;
				return false;
			}
			if( downStat()){
				f_points.setText(String.valueOf(m_curPoints));
				return true;
			} else {
				m_curPoints--;
			}
		}
		return false;
	}
	public boolean isConsumeAllPoints(){
		return m_curPoints == 0;
	}
	/**
	 * The values come back in str, dex, vit, wis, int order.
	 */
	public int[] getHeroStats(){
		final int[] stats = new int[5];
		for(int i=0; i<f_stats.length; i++){
			stats[i] = (f_stats[i].getStat());
		}
		return stats;
	}
	public int getStatPoints(){
		return f_statPoints;
	}
	
	public int getRemainPoints(){
		return m_curPoints;
	}
	
	@Override
	public void setOnClickListener(View.OnClickListener _ocl){
		for(Stat s : f_stats){
			s.setOnClickListener(_ocl);
		}
		f_left.setOnClickListener(_ocl);
		f_right.setOnClickListener(_ocl);
	}
	/**
	 * Returns every point to the pool and has each `Stat` restore its own starting value.
	 */
	public void initializeStatPoints() {
		m_curPoints = f_statPoints;
		f_points.setText(String.valueOf(m_curPoints));
		for(Stat s : f_stats){
			s.initializePoints();
		}
	}
}
