/*
 * Holds the single game instance that ties the engine, key, paint and control parts to the Android
 * activity and drives the main state machine. Key events go through keyNotify to GameKey, and
 * drawing goes through paint to GamePaint, both synchronized on this instance. setMainState swaps
 * images, refreshes engine data and runs checkMainState. checkMainState compares the new state
 * with preState and posts the matching UI work to a Handler, so the views change on the handler's
 * thread. Because preState records the state last handled, transition actions fire once per
 * change. PRELOADING chains through two Runnables into LOADING.
 */
package ch.drarora.tca;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.view.View;

import ch.android.api.cal.GameScreen;
import ch.android.api.ui.HpMpUiHandler;
import ch.android.api.ui.TopUiLayout;
import ch.android.tca.world.MainActivity;
import ch.android.tca.world.TcaUi;
import ch.drarora.tca.wraper.Graphics;
import ch.drarora.tca.wraper.ToastMessage;

/**
 * Implements GameState only to use its constants without a prefix; every state code compared below
 * is one of those bytes.
 */
public class MainClass implements GameState {

    /**
     * The one shared instance, created by the first getInstance and cleared by exit.
     */
    private static MainClass mainClass;

    /* GameEngine About Import */
    public GameEngine ENGINE;
    public GameKey KEY;
    public GamePaint PAINT;
    public GameCtrl CTRL;

    private Context m_context;
    private MainActivity m_activity;

    //ui와 관련된 내용인데 checkmainState영역에서 바로 처리되기 때문에 사용
    private final Handler f_uiHandler;
    private TcaUi m_tcaUi;
    private HpMpUiHandler m_hpMpUiHandler;

    //로딩부분 처리를 위해 추가했음
    private TopUiLayout m_topLayout;
    private View m_pauseButton;
    /**
     * Set by setLoadSlot and consumed once by the preloading Runnable, which then clears it.
     */
    private boolean m_isload;
    private byte m_loadSlot;

    /**
     * The state checkMainState last handled. It starts at 0, which equals MAINSTATE_LOGO, so the
     * first switch to the logo runs no transition work.
     */
    private byte preState = 0;
    private byte mainState = 0;

    public byte gamespeed = 5;
    public boolean bgSoundCtrl = true;

    //키 처리 중복 방지용
    public boolean keyCrtl = false;

    public int threadDel = 0;
    public int bkUpFrm = 0;

    public int NetState = 0;

    private MainClass(MainActivity _activity) {
        m_context = _activity;
        m_activity = _activity;

        ENGINE = new GameEngine(this);
        KEY = new GameKey(this);
        PAINT = new GamePaint(this);
        CTRL = new GameCtrl(m_context);
        set_optoin();

        // Runs before f_uiHandler is assigned. Nothing is posted only because preState already
        // equals MAINSTATE_LOGO and m_tcaUi is still null, so checkMainState skips every branch
        // that touches the handler.
        setMainState(MAINSTATE_LOGO);

        // Created with no Looper argument, so it binds to the looper of the thread running this
        // constructor; every Runnable posted below runs on that thread.
        f_uiHandler = new Handler();
    }

    /**
     * Later calls return the instance built on the first call, which a new activity (one
     * recreated, or opened again) takes over.
     */
    public static synchronized MainClass getInstance(MainActivity _activity) {
        if (MainClass.mainClass == null) {
            MainClass.mainClass = new MainClass(_activity);
        } else {
            // Only the context and activity are replaced. The engine parts, UI references, Handler
            // and current state all carry over from the first instance.
            MainClass.mainClass.m_context = _activity;
            MainClass.mainClass.m_activity = _activity;
        }
        return MainClass.mainClass;
    }

    public MainActivity getActivity() {
        return m_activity;
    }

    public void setNpcNumerForCaptionView(int _npcNum) {
        m_tcaUi.setNpcNumberForCaptionView(_npcNum);
    }

    public void setTcaUi(TcaUi _tcaUi) {
        m_tcaUi = _tcaUi;
    }

    public void setHpMpUiHandler(HpMpUiHandler _handler) {
        m_hpMpUiHandler = _handler;
        // The same handler goes to PAINT and ENGINE, so drawing and engine code both report
        // through it.
        PAINT.setHpMpUiHandler(m_hpMpUiHandler);
        ENGINE.setHpMpUiHandler(m_hpMpUiHandler);
    }

    public void setTopLayout(TopUiLayout _layout) {
        m_topLayout = _layout;
    }

    /**
     * Detaches and empties the layout, then nulls the field, so later state changes take the
     * pause-button branches instead.
     */
    public void removeTopLayout() {
        if (m_topLayout != null) {
            m_topLayout.removeFromParent();
            m_topLayout.removeAllViews();
            m_topLayout = null;
        }
    }

    public void setBottomPause(View _pause) {
        m_pauseButton = _pause;
    }

    public final Context getAppContext() {
        return m_context;
    }

    public final Resources getAppResources() {
        return m_context.getResources();
    }

    public void set_optoin() {
    }

    public synchronized void paint(Graphics graphics) {
        PAINT.gameShow(graphics);
    }//paint

    // Game Key Logic (130: 눌림, 131: 뗌)
    public synchronized boolean keyNotify(int type, int key) {
        // keyCrtl stops a nested call on the same thread from handling a second key mid-way, since
        // the synchronized lock is reentrant. Other threads are held off by the lock itself. Types
        // other than 130 and 131 are ignored, and true is returned in every case.
        if (!keyCrtl) {
            keyCrtl = true;
            if (type == 130) {
                KEY.pressed_key(key);
            } else if (type == 131) {
                KEY.released_key(key);
            }
            keyCrtl = false;
        }
        return true;
    }

    //이미지 교체와 엔진 데이터 갱신을 포함한 상태 변경
    public synchronized void setMainState(byte state_) {
        // Unloading runs while mainState still holds the old state; loading runs after it has been
        // set to the new one.
        PAINT.unload_GameImg();
        // This first checkMainState call does the transition work and sets preState to state_. The
        // call at the end then finds no change and only adds the with-update UI. For example,
        // going from ISPLAY (6) to GAMESTATUS (13), the first call disables the top layout or
        // pause button and calls monsterDie, and the last call posts displayStatus.
        setMainStateWithoutUpdate(state_);

        PAINT.load_GameImg();
        ENGINE.set_stateData();

        checkMainState(state_, false);
    }
    //이미지 로딩과 엔진 데이터 갱신 없이 상태만 변경
    public void setMainStateWithoutUpdate(byte state_) {
        mainState = state_;
        checkMainState(state_, true);
    }

    public byte getMainState() {
        return mainState;
    }

    public byte getPreMainState() {
        return preState;
    }

    public void exit() {
        ENGINE = null;
        KEY = null;
        PAINT = null;
        CTRL = null;
        // The next getInstance builds a whole new game instead of returning this emptied one.
        MainClass.mainClass = null;
    }

    public int getHeight() {
        return GameScreen.getScreenHeight();
    }

    public int getWidth() {
        return GameScreen.getScreenWidth();
    }

    public void reStart() {
        // 로고로 돌아가지 않고 현재 상태의 UI를 다시 적용
        preState = (byte) 0;

        // Resetting preState to 0 makes this call redo the transition work for the current state,
        // except for LOGO, which is 0. The call sets preState back, so the second call only adds
        // the with-update UI.
        checkMainState(mainState, true);
        checkMainState(mainState, false);

        if (mainState == MAINSTATE_ISPLAY) {
        }
    }

    //setMainState로 변경될 때만 띄우는 UI 처리
    private void checkUiStateWithUpdate(byte state_) {
        // Reached only when _isWithoutUpdate is false, as in the last call of setMainState and the
        // second call of reStart, so these windows do not open through setMainStateWithoutUpdate
        // alone.
        switch (state_) {
            case MAINSTATE_GAMESTATUS:
                f_uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        m_tcaUi.displayStatus();
                    }
                });
                break;
            case MAINSTATE_MIX:
                f_uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        m_tcaUi.displayCombineStore();
                    }
                });
                break;
            case MAINSTATE_TALK:
                f_uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        m_tcaUi.displayCaption();
                    }
                });
                break;
            case MAINSTATE_MAP:
                f_uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        m_tcaUi.displayMap();
                    }
                });
                break;
            case MAINSTATE_TELEPORT:
                f_uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        m_tcaUi.displayTeleportView();
                    }
                });
                break;
        }

        // isdisplayCaption is read on the calling thread while the close is posted. Moving to any
        // state but TALK closes an open caption.
        if(state_ != MAINSTATE_TALK && m_tcaUi.isdisplayCaption())
        {
            f_uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    m_tcaUi.closeCaption();
                }
            });
        }
    }

    //상태가 바뀌었을 때 항상 띄우는 UI 처리
    private void checkUiState(byte state_) {
        // Unlike checkUiStateWithUpdate, this acts only when the state differs from preState.
        // Inside setMainState, that holds only during the first of its two checkMainState calls.
        if (preState != state_) {
            switch (state_) {
                case GameState.MAINSTATE_MAINMENU:
                    f_uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            m_tcaUi.displayMainMenu();
                        }
                    });
                    break;
                case MAINSTATE_STORE:
                    f_uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            m_tcaUi.displayStoreCaption();
                        }
                    });
                    break;
            }

            if(state_ != MAINSTATE_TALK && m_tcaUi.isdisplayCaption())
            {
                f_uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        m_tcaUi.closeCaption();
                    }
                });
            }
        }
    }

    // 상태 변경에 따른 행동들을 할 수 있다.
    public void checkMainState(byte state_, boolean _isWithoutUpdate) {
        // Transition actions run only when the state changed and the UI is attached. Without
        // m_tcaUi nothing here is posted, yet preState is still updated at the end.
        if (preState != state_ && m_tcaUi != null) {
            switch (state_) {
                case MAINSTATE_LOGO:
                    break;
                case MAINSTATE_TITLE:
                    f_uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            m_tcaUi.displayTitle();
                        }
                    });
                    break;
                case MAINSTATE_MAINMENU:
                    checkNativeHeap();

                    CTRL.soundStop();

                    // isAdded is checked on the calling thread, but the removal itself is posted.
                    if (m_topLayout != null && m_topLayout.isAdded()) {
                        f_uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                m_topLayout.removeFromParent();
                            }
                        });
                    }
                    break;
                case MAINSTATE_SETHERO:
                    break;
                case MAINSTATE_INTRO:
                    f_uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            m_tcaUi.closeDpad();
                            m_tcaUi.displayIntro();

                            m_hpMpUiHandler.initHero();
                        }
                    });
                    break;
                case MAINSTATE_LOADING:
                    break;
                case MAINSTATE_ISPLAY:
                    checkNativeHeap();
                    // 로딩 끝나고 들어왔을때
                    if (preState == MAINSTATE_LOADING) {
                        // setLoading runs directly on the calling thread, not through the handler.
                        m_tcaUi.setLoading();

                        // The dpad, fire button and pause button appear 500 ms later, together
                        // with the map toast. On map 0 the fire button ends up set to talk;
                        // elsewhere it keeps the job image.
                        f_uiHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ToastMessage.toasting(ENGINE.mapName);
                                ToastMessage.warpToasting();

                                m_tcaUi.displayDpad();

                                m_tcaUi.initFireButtonImage(ENGINE.H_job);

                                if (m_pauseButton != null) {
                                    m_pauseButton.setVisibility(View.VISIBLE);
                                    m_pauseButton.setEnabled(true);
                                }

                                if (ENGINE.mapNum == 0) {
                                    m_tcaUi.setFireButtonToTalk();
                                } else {
                                    m_tcaUi.initFireButtonImage(ENGINE.H_job);
                                }
                            }
                        },500);
                    }
                    //그외 메뉴들창에서 되돌아왔을때
                    else {
                        f_uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                m_tcaUi.displayDpad();
                                m_tcaUi.initFireButtonImage(ENGINE.H_job);
                            }
                        });
                    }

                    // Whatever the previous state, every menu window is closed on return to play.
                    f_uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            m_tcaUi.closeGameMenu();
                            m_tcaUi.closeCombineStore();
                            m_tcaUi.closeMap();
                            m_tcaUi.closeStatus();
                            m_tcaUi.closeStoreCaption();
                            m_tcaUi.closeTeleportView();
                        }
                    });
                    break;
                case MAINSTATE_GAMELOAD:
                    break;
                case MAINSTATE_GAMEOPTION:
                    break;
                case MAINSTATE_GAMEHELP:
                    break;
                case MAINSTATE_GAMERATE:
                    break;
                case MAINSTATE_GAMEQUESTION:
                    break;
                case MAINSTATE_GAMEMENU:
                    // Coming back from GAMESAVE leaves the menu as it is instead of opening it
                    // again.
                    if (preState != MAINSTATE_GAMESAVE) {
                        f_uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                m_tcaUi.displayGameMenu();
                            }
                        });
                    }
                    break;
                case MAINSTATE_MESSAGE:
                    break;

                case MAINSTATE_GAMEOVER:
                    // ui화살표 막아야함
                    f_uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Game over hides the pause button first and falls back to the top
                            // layout only when there is no button. The ending case below checks
                            // them in the reverse order.
                            if (m_pauseButton != null) {
                                m_pauseButton.setVisibility(View.INVISIBLE);
                            } else if (m_topLayout != null) {
                                m_topLayout.setToBlack();
                            }

                            m_tcaUi.closeDpad();
                        }
                    });
                    break;
	      		case MAINSTATE_ENDING:
                    f_uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (m_topLayout != null) {
                                m_topLayout.setToBlack();
                                m_topLayout.setToClickable(false);
                            } else if (m_pauseButton != null) {
                                m_pauseButton.setVisibility(View.INVISIBLE);
                                m_pauseButton.setEnabled(false);
                            }

                            m_tcaUi.closeDpad();
                            m_tcaUi.displayEndingView();
                        }
                    });
	      			break; 
	      		case MAINSTATE_PRELOADING:
                    // Starts the chain: m_preloadingRunnable prepares the screen, and 100 ms later
                    // m_setToLoadingRunnable calls setMainState(MAINSTATE_LOADING).
                    f_uiHandler.post(m_preloadingRunnable);
                    break;
            }//=====================SwitchState End====================
            if(state_ == MAINSTATE_ISPLAY) {
                if(m_topLayout != null) {
                    f_uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            m_topLayout.addToParent();
                            m_topLayout.setToClickable(true);
                        }
                    });
                } else if(m_pauseButton != null && preState != MAINSTATE_LOADING) {
                    f_uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            m_pauseButton.setVisibility(View.VISIBLE);
                            m_pauseButton.setEnabled(true);
                        }
                    });
                }
            } else {
                // Outside play, only GAMESTATUS makes the top layout unclickable or disables the
                // pause button; other states leave them as they are.
                if(m_topLayout != null) {
                    if(state_ == MAINSTATE_GAMESTATUS){
                        f_uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                m_topLayout.setToClickable(false);
                            }
                        });
                    }

                } else if(m_pauseButton != null) {
                    if(state_ == MAINSTATE_GAMESTATUS){
                        f_uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                m_pauseButton.setEnabled(false);
                            }
                        });
                    }
                }
            }


            // Entering play from any other state calls monsterInit with null; leaving play calls
            // monsterDie.
            if(m_hpMpUiHandler != null && state_ == MAINSTATE_ISPLAY && preState != MAINSTATE_ISPLAY) {
                m_hpMpUiHandler.monsterInit(null);
            } else if(m_hpMpUiHandler != null && preState == MAINSTATE_ISPLAY && state_!= MAINSTATE_ISPLAY) {
                m_hpMpUiHandler.monsterDie();
            }
        }//======================if State End======================

        if(m_tcaUi != null) {
            if(!_isWithoutUpdate) {
                checkUiStateWithUpdate(state_);
            }
            checkUiState(state_);
        }

        // Updated after every check, so each comparison above still sees the state being left.
        if (preState != state_)
            preState = state_;
    }

    public void checkNativeHeap() {
    }

    /**
     * Runs on the handler thread. It blacks out the top layout (adding it first if detached) or
     * hides the pause button, applies a pending load slot, then schedules LOADING.
     */
    private Runnable m_preloadingRunnable = new Runnable() {
        @Override
        public void run() {
            ToastMessage.cancelToasting();
            m_tcaUi.closeDpad();
            m_tcaUi.closeIntro();

            if (m_topLayout != null) {
                if (m_topLayout.isAdded()) {
                    m_topLayout.setToBlack();
                    m_topLayout.setToClickable(false);
                } else {
                    m_topLayout.addToParent();
                    m_topLayout.setToBlack();
                    m_topLayout.setToClickable(false);
                }
            } else if (m_pauseButton != null) {
                m_pauseButton.setVisibility(View.INVISIBLE);
                m_pauseButton.setEnabled(false);
            }

            getLoadingEnable();
            // A slot from setLoadSlot reaches the engine once, then the flag is cleared. A later
            // PRELOADING therefore sets no slot unless setLoadSlot is called again.
            if (m_isload) {
                ENGINE.cur[0] = m_loadSlot;
                ENGINE.loading_State = 1;
                m_isload = false;
            }

            // LOADING is entered 100 ms later through setMainState on the handler thread, so it
            // gets the full image swap and transition checks.
            f_uiHandler.postDelayed(m_setToLoadingRunnable, 100);
        }
    };

    private Runnable m_setToLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            setMainState(GameState.MAINSTATE_LOADING);
        }
    };

    public void setLoadSlot(byte _slotNum) {
        m_loadSlot = _slotNum;
        m_isload = true;
    }

    /**
     * True when the top layout is INVISIBLE, or the pause button is when there is no top layout.
     */
    public boolean getLoadingEnable() {
        if (m_topLayout != null)
            return m_topLayout.getVisibility() == View.INVISIBLE;
        else
            return m_pauseButton.getVisibility() == View.INVISIBLE;
    }

    public void updateSlots() {
        f_uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // Posted, so initSlots runs on the handler thread.
                m_tcaUi.initSlots();
            }
        });
    }
}
