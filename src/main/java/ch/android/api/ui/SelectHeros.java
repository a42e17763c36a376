/*
 * Shows one of three heroes as a vertical stack: a name, a row with a left arrow, the hero image
 * and a right arrow, and a description, starting on hero 0. nextHero and previousHero step a
 * shared index with wraparound, then setHero swaps all three resources for that index. getIndex
 * and getHeroNameId report the current choice. One click listener set on the view is passed to
 * both arrows and the hero image.
 */
package ch.android.api.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.android.tca.world.R;

public class SelectHeros extends LinearLayout {

  private final ImageButton f_left;
  private final ImageButton f_right;

  private final ImageButton f_hero;
  private final TextView f_heroName;

  private final TextView f_heroDiscription;

  /**
   * Count of heroes the index cycles through; setHero and getHeroNameId map index 2 and anything
   * else to the last hero through their default branch.
   */
  private final int NUM_HEROS = 3;
  /**
   * Index of the shown hero, kept in 0 to NUM_HEROS - 1 by the two step methods.
   */
  private int m_index;


  public SelectHeros(Context context) {
    super(context);

    super.setOrientation(LinearLayout.VERTICAL);

    m_index = 0;

    //Set name
    f_heroName = Ui.createTextView(context, R.string.heroname_0, 22);

    //Set arrow
    f_left = Ui.createImageButton(context, R.drawable.tab_left, ButtonID.SELHERO_LEFT);
    f_right = Ui.createImageButton(context, R.drawable.tab_right, ButtonID.SELHERO_RIGHT);

    //Set character image
    f_hero = Ui.createImageButton(context, R.drawable.heroch__0, ButtonID.SELHERO_HERO);

    //Set discription
    f_heroDiscription = Ui.createTextView(context, R.string.hero0_discription, UiConst.TEXT_SIZE_SMALL, UiConst.TEXT_COLOR );

    // Horizontal row holding the arrows around the hero image; the arrows fill its height and are
    // centered vertically.
    LinearLayout imageLayout = new LinearLayout(context);
    LayoutParams fix_L = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
    fix_L.gravity = Gravity.CENTER_VERTICAL;
    LayoutParams fix_R = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
    fix_R.gravity = Gravity.CENTER_VERTICAL;

    imageLayout.addView(f_left, fix_L);
    imageLayout.addView(f_hero);
    imageLayout.addView(f_right, fix_L);

    addView( f_heroName);
    addView( imageLayout);
    addView( f_heroDiscription );
  }

  @Override
  public void setOnClickListener(OnClickListener _ocl) {
    f_left.setOnClickListener(_ocl);
    f_right.setOnClickListener(_ocl);
    f_hero.setOnClickListener(_ocl);
  }


  public void nextHero(){


    // Wraps forward: from 2 the index becomes 3, and 3 % 3 gives 0.
    m_index++;
    if ( m_index >= NUM_HEROS ){
      m_index %= NUM_HEROS;
    }




    setHero(m_index);
  }

  public void previousHero(){

    m_index--;
    // Wraps backward: from 0 the index becomes -1 and is reset to 2.
    if (m_index < 0){
      m_index = NUM_HEROS -1;
    }

    setHero(m_index);
  }

  private void setHero(int _index){

    final int name;
    final int image;
    final int discription;

    switch (_index){
      case 0:
        name = R.string.heroname_0;
        image = R.drawable.heroch__0;
        discription = R.string.hero0_discription;
         break;

      case 1:
        name = R.string.heroname_1;
        image = R.drawable.heroch__1;
        discription = R.string.hero1_discription;
        break;

      default:
        name = R.string.heroname_2;
        image = R.drawable.heroch__2;
        discription = R.string.hero2_discription;
    }

    // Name, image and description are updated together so the three views show the same hero.
    f_heroName.setText(name);
    f_hero.setImageResource(image);
    f_heroDiscription.setText(discription);

  }


  public int getIndex(){
    return m_index;
  }

  public int getHeroNameId(){

    int name;

    switch ( getIndex() ){
      case 0: name = R.string.heroname_0;
        break;
      case 1: name = R.string.heroname_1;
        break;
      default: name = R.string.heroname_2;
        break;
    }

    return name;
  }

}
