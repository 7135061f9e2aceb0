/*
 * Builds the main hub screen and reacts to taps on it. It also decides which reward icons are
 * offered and tracks the player's online time. build lays out the notice bar, avatar and energy
 * bar, level and nickname, mail button, five building icons, six menu buttons, the chat entry and
 * five reward icons. Every tappable actor gets a numeric name and the shared clickListener, which
 * switches on that name to change screen or open a dialog. loadData then runs the tutorial prompt,
 * fetches and caches reward status, and may start a task. The LingQu callbacks update the claimed
 * counters and re-check each icon. The static time counters shijian, zaixian_shijian, startTime
 * and isjishi are folded together by panduanisjishi and dispose.
 */
package com.garrafen.sqzj.screen;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.garrafen.sqzj.Game;
import com.garrafen.sqzj.actor.EXPScroll;
import com.garrafen.sqzj.actor.MailButton;
import com.garrafen.sqzj.actor.TaskTalkPane;
import com.garrafen.sqzj.actor.TeachChuLi;
import com.garrafen.sqzj.assets.Assets;
import com.garrafen.sqzj.assets.HomeAssets;
import com.garrafen.sqzj.assets.PubAssets;
import com.garrafen.sqzj.base.BaseGame;
import com.garrafen.sqzj.core.GameScreen;
import com.garrafen.sqzj.dialog.BossJiangLi;
import com.garrafen.sqzj.dialog.ChongZhiJiangLi;
import com.garrafen.sqzj.dialog.JingJiChangJiangLi;
import com.garrafen.sqzj.dialog.MailDialog;
import com.garrafen.sqzj.dialog.MessageDialog;
import com.garrafen.sqzj.dialog.ShengJiJiangLi;
import com.garrafen.sqzj.dialog.ZaiXianJiangLi;
import com.garrafen.sqzj.drawable.HorizontalGroup;
import com.garrafen.sqzj.drawable.NoticeDrawable;
import com.garrafen.sqzj.drawable.VerticalGroup;
import com.garrafen.sqzj.emums.LoadType;
import com.garrafen.sqzj.entity.JiangLi;
import com.garrafen.sqzj.entity.MainTaskInfo;
import com.garrafen.sqzj.entity.Task;
import com.garrafen.sqzj.entity.UserInfo;
import com.garrafen.sqzj.interfaces.FangdaSingleClickListener;
import com.garrafen.sqzj.interfaces.SingleClickListener;
import com.garrafen.sqzj.utils.Items;
import com.garrafen.sqzj.utils.Singleton;
import com.garrafen.sqzj.utils.Tools;

public class HomeScreen extends GameScreen implements ZaiXianJiangLi.LingQu {

    /**
     * Static, so it is reachable without a HomeScreen reference; each build replaces it with a new
     * button, started or ended from the current mail count.
     */
    public static MailButton mailButton;
    private HorizontalGroup energyGroup;

    @Override
    protected Image setBackgroud() {
        Image image = new Image(HomeAssets.home_background);
        // 960x540 matches the layout's design size; the menu row below is also set to width 960.
        image.setSize(960, 540);
        return image;
    }

    /**
     * Reward icons in the order they are added to the row. The setShow calls here, in loadData,
     * render and the LingQu callbacks turn each icon's show state on or off by comparing progress
     * with claims.
     */
    JiangLiTuBiao zaixian, jingjichang, chongzhi, boss, shengji;
    private NoticeDrawable noticeDrawable;

    @Override
    protected void build() {
        // Keeps the local accumulated time at least as large as the server's leiji_shijian, so a
        // smaller local counter never undercounts. panduanisjishi is then called to fold in
        // pending time or stop counting.
        if (shijian < Singleton.getIntance().getUserInfo().getLeiji_shijian()) {
            shijian = Singleton.getIntance().getUserInfo().getLeiji_shijian();
        }
        panduanisjishi();

        final UserInfo userInfo = Singleton.getIntance().getUserInfo();
        noticeDrawable = new NoticeDrawable();
        // Pinned to the top-left corner; loadData later calls update on it, so build must run
        // first.
        noticeDrawable.setPosition(0, gameLayout.getHeight() - noticeDrawable.getHeight());
        gameLayout.addActor(noticeDrawable);

        Group touxGroup = new Group();
        final Image touxiangBack = new Image(HomeAssets.home_touxiangBack[0]);

        // The group is sized to the avatar frame so that the top alignment below uses the frame's
        // height.
        touxGroup.setSize(touxiangBack.getWidth(), touxiangBack.getHeight());
        energyGroup = new HorizontalGroup();
        energyGroup.setPosition(174, 84);

        // Captured once at build time; the bar and label show this snapshot until the screen is
        // rebuilt.
        final int curEnergy = Singleton.getIntance().getUserInfo().getUser_energy();
        EXPScroll expScroll = new EXPScroll(HomeAssets.home_touxiangBack[1]) {
            @Override
            public void init() {
                setPercent(curEnergy / 100 * 100);
            }

            @Override
            public void draw(SpriteBatch batch, float parentAlpha) {
                // Because curEnergy is final, this animates once to the captured value on the
                // first draw and then only delegates to super.draw. For example, 73 energy gives
                // processTo(73.0).
                if (last != curEnergy) {
                    last = curEnergy;
                    processTo(curEnergy / 100f * 100);
                }
                super.draw(batch, parentAlpha);
            }
        };

        Label label = new Label(curEnergy + "/" + 100, Assets.skin);
        label.setSize(expScroll.getWidth(), expScroll.getHeight());
        label.setAlignment(Align.center);
        energyGroup.addActor(expScroll);
        // The label is sized to the bar and centered on it; the second argument is passed to this
        // HorizontalGroup's own addActor.
        energyGroup.addActor(label, true);

        // user_profession is used directly as the array index, so it must be within the range of
        // home_touxiang.
        Image touxiangImage = new Image(HomeAssets.home_touxiang[userInfo.user_profession]);
        touxiangImage.setPosition(22, 17);
        touxGroup.addActor(touxiangImage);
        touxGroup.addActor(touxiangBack);
        touxGroup.addActor(energyGroup);
        touxGroup.setPosition(0, gameLayout.getHeight() - touxGroup.getHeight());
        gameLayout.addActor(touxGroup);

        Image lvimage = new Image(HomeAssets.lvBack);
        lvimage.setPosition(0, gameLayout.getHeight() - lvimage.getHeight());

        // The level is derived from total experience by Tools.getLevel; the same derivation gates
        // case 11 in the click listener.
        Label lvLabel = new Label("lv." + Tools.getLevel(userInfo.getUser_exp()), new Label.LabelStyle(Assets.font, Color.WHITE));
        lvLabel.setFontScale(1.2f, 1.2f);
        lvLabel.setWidth(48);
        lvLabel.setAlignment(Align.center);
        lvLabel.setPosition(0, gameLayout.getHeight() - 35);

        gameLayout.addActor(lvimage);
        gameLayout.addActor(lvLabel);

        Image nicknameBack = new Image(HomeAssets.nicknameBack);
        nicknameBack.setPosition(35, gameLayout.getHeight() - 190);

        Label nicknameLabel = new Label(userInfo.getUser_nickname(), Assets.skin, "toggle");
        nicknameLabel.setWidth(110);
        nicknameLabel.setAlignment(Align.center);

        nicknameLabel.setPosition(35, gameLayout.getHeight() - 180);

        gameLayout.addActor(nicknameBack);
        gameLayout.addActor(nicknameLabel);

        // Positions in layout coordinates: row 0 is the mail group, rows 1 to 5 are the five
        // building icons in loop order.
        final int[][] p = new int[][]{
                {170, 414},
                {190, 200},
                {100, 60},
                {540, 110},
                {675, 180},
                {756, 300}
        };

        HorizontalGroup mailGroup = new HorizontalGroup();

        mailButton = new MailButton(new TextureRegionDrawable(HomeAssets.home_mail[0]), new TextureRegionDrawable(HomeAssets.home_mail[1]));
        // The mail button's state depends on whether any mail is pending when the screen is built.
        if (Singleton.getIntance().mailsCount > 0) {
            mailButton.start();
        } else {
            mailButton.end();
        }


        // Name 6 routes taps to the mail dialog case in clickListener.
        mailButton.setName("6");
        mailButton.setClickListener(clickListener);
        mailGroup.addActor(mailButton);
        Image mailFont = new Image(HomeAssets.home_mail[2]);
        mailGroup.addActor(mailFont);
        // Applied after the font is added to the group, so it lifts the caption 10 units above
        // where the group placed it.
        mailFont.setY(mailFont.getY() + 10);
        mailGroup.setPosition(p[0][0], p[0][1]);
        gameLayout.addActor(mailGroup);

        for (int i = 0; i < 5; i++) {
            Group group = new Group();
            Image iconImage = new Image(HomeAssets.home_jianzu[i][0]);
            Image backImage = new Image(HomeAssets.home_jianzubuttonback);
            // The back plate and caption are not touchable, so taps fall through to iconImage,
            // which alone holds the listener and the name 7 to 11.
            backImage.setTouchable(Touchable.disabled);
            Image font = new Image(HomeAssets.home_jianzu[i][1]);
            font.setTouchable(Touchable.disabled);
            group.setSize(iconImage.getWidth(), iconImage.getHeight());
            group.addActor(iconImage);
            // Centers the back plate horizontally under the icon. The caption is then centered on
            // the plate, raised 3 units.
            backImage.setX((iconImage.getWidth() - backImage.getWidth()) / 2);
            font.setPosition((backImage.getWidth() - font.getWidth()) / 2 + backImage.getX(), (backImage.getHeight() - font.getHeight()) / 2 + 3);

            group.addActor(backImage);
            group.addActor(font);
            group.setPosition(p[i + 1][0], p[i + 1][1]);
            iconImage.addListener(clickListener);
            // Buildings take names 7 to 11 (i = 0 gives 7), which follow the menu's 0 to 5 and
            // mail's 6 in the click switch.
            iconImage.setName((7 + i) + "");

            gameLayout.addActor(group);
        }


        HorizontalGroup menuGroup = new HorizontalGroup();
        menuGroup.setMargin(10);
        for (int i = 0; i < 6; i++) {
            VerticalGroup verticalGroup = new VerticalGroup();
            Image image = new Image(HomeAssets.home_menu[i][0]);
            image.addListener(clickListener);
            // Menu buttons are named 0 to 5, matching switch cases pet, bag, task, friend, rank
            // and settings.
            image.setName(i + "");
            Image font = new Image(HomeAssets.home_menu[i][1]);

            verticalGroup.addActor(image);
            verticalGroup.addActor(font);
            verticalGroup.setMargin(-10);
            menuGroup.addActor(verticalGroup);
        }
        menuGroup.setWidth(960);
        gameLayout.addActor(menuGroup);

        Image chatImage = new Image(HomeAssets.chatRoom);
        chatImage.setPosition(35, 240);
        gameLayout.addActor(chatImage);
        // Name 12 opens the chat screen.
        chatImage.setName("12");
        chatImage.addListener(clickListener);

        HorizontalGroup jiangliHor = new HorizontalGroup();
        jiangliHor.setMargin(20);

        zaixian = new JiangLiTuBiao(HomeAssets.jiangLiImage[0]) ;
        zaixian.setName("13");
        zaixian.addListener(clickListener);

        jingjichang = new JiangLiTuBiao(HomeAssets.jiangLiImage[1]);
        jingjichang.setName("14");
        jingjichang.addListener(clickListener);

        chongzhi = new JiangLiTuBiao(HomeAssets.jiangLiImage[2]);
        // The recharge icon is offered when the reward tier reached by the recharge total exceeds
        // the number of recharge rewards already claimed.
        if (Tools.getChongZhi(Singleton.getIntance().getUserInfo().getChongzhi()) > Singleton.getIntance().getUserInfo().getChongzhi_jiangli()) {
            chongzhi.setShow(true);
        }
        chongzhi.setName("15");
        chongzhi.addListener(clickListener);

        boss = new JiangLiTuBiao(HomeAssets.jiangLiImage[3]);
        boss.setName("16");
        boss.addListener(clickListener);

        shengji = new JiangLiTuBiao(HomeAssets.jiangLiImage[4]);
        // Same rule for level-up rewards: the tier reached from experience versus shengji_jiangli
        // claimed.
        if (Tools.getShengJi(Singleton.getIntance().getUserInfo().getUser_exp()) > Singleton.getIntance().getUserInfo().getShengji_jiangli()) {
            shengji.setShow(true);
        }

        shengji.setName("17");
        shengji.addListener(clickListener);


        jiangliHor.addActor(zaixian);
        jiangliHor.addActor(jingjichang);
        jiangliHor.addActor(chongzhi);
        jiangliHor.addActor(boss);
        jiangliHor.addActor(shengji);

        // Placed after all five icons are added so the row's width is final; the row's right edge
        // sits 20 units from the layout edge.
        jiangliHor.setPosition(gameLayout.getWidth() - jiangliHor.getWidth() - 20, 440);



        gameLayout.addActor(jiangliHor);


    }

    @Override
    protected void loadData() {
        // Relies on build having created noticeDrawable.
        noticeDrawable.update();

        // A zero tutorial flag means the tutorial hasn't been done; the dialog asks whether to
        // skip it.
        if (Singleton.getIntance().getUserInfo().getUser_isteach() == 0) {
            MessageDialog teachDialog = MessageDialog.make(PubAssets.sure, PubAssets.cancel, "下面是新手教学,是否跳过直接进入游戏?");
            teachDialog.show(getGameStage());
            // Confirming the skip marks the tutorial done locally and sends updateTeach to the
            // server.
            teachDialog.setLeftClickListener(new SingleClickListener() {
                @Override
                public void onClicked(InputEvent event, float x, float y) {
                    Singleton.getIntance().getUserInfo().setUser_isteach(1);
                    Game.getIntance().send("updateTeach", "", false);
                }
            });

            // Declining the skip runs the tutorial overlay from page 0; the callback hides it at
            // the end or when next is called on page 5.
            teachDialog.setRightClickListener(new SingleClickListener() {
                @Override
                public void onClicked(InputEvent event, float x, float y) {
                    final TeachChuLi taskChuLi = new TeachChuLi(getGameStage(), true, 0);
                    taskChuLi.show();
                    taskChuLi.setCallback(new TeachChuLi.TaskChuLiCallback() {
                        @Override
                        public void onEnd() {
                            taskChuLi.hide();
                        }

                        @Override
                        public void next() {
                            if (taskChuLi.page == 5) {
                                onEnd();
                            }

                        }
                    });
                }
            });
        }

        // Reward status is fetched once and cached in Singleton; later visits reuse it. Only the
        // first element of the returned array is parsed into a JiangLi.
        if (Singleton.getIntance().getJiangli() == null) {
            JSONArray dataArray = (JSONArray) BaseGame.getIntance().getController().post("getJiangLi", new JSONObject());

            if (dataArray != null) {
                try {
                    Singleton.getIntance().setJiangli((JiangLi) Tools.getObjectByMap(dataArray.getJSONObject(0), JiangLi.class));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // Without a reward status (no answer, or it failed to parse) neither icon is offered.
        if (Singleton.getIntance().getJiangli() != null) {
            // The arena icon appears only while the arena reward is unclaimed (jingji 0) and rank
            // is below 11. tiaozhanLiangQu sets jingji to 1, which keeps it hidden afterwards.
            if (Singleton.getIntance().getJiangli().getJingji() == 0 && Singleton.getIntance().getJiangli().getRank() < 11) {
                jingjichang.setShow(true);
            }

            // The boss icon needs a non-zero boss flag, no remaining challenge count and a
            // non-zero win flag.
            if (Singleton.getIntance().getJiangli().getBoss() != 0 && Singleton.getIntance().getJiangli().getChallenge_boss_num() <= 0) {
                if(Singleton.getIntance().getJiangli().getWin() != 0){
                    boss.setShow(true);
                }
            }
        }

        // isShowTask returns a pair: index 1 equal to 1 means a task should be offered, and index
        // 0 is its index in Items.getTasks().
        final int[] showTask = Tools.isShowTask(this);
        if (showTask[1] == 1) {
            System.out.println("showtask");
            final Task task = (Task) Tools.getObjectByMap(Items.getTasks().get(showTask[0]), Task.class);
            final TaskTalkPane taskTalkPane = new TaskTalkPane(gameStage, task);
            // The startTask request runs on a separate thread. The talk pane is shown only when
            // the reply code is 0, after the returned main-task info is stored in Singleton.
            Game.getIntance().startThread(new Runnable() {
                @Override
                public void run() {
                    JSONObject post = (JSONObject) Game.getIntance().post("startTask", task.getId());
                    try {
                        if (post.getInt("code") == 0) {
                            MainTaskInfo mainTaskInfo = (MainTaskInfo) Tools.getObjectByMap(post.getJSONObject("maintask"), MainTaskInfo.class);
                            Singleton.getIntance().setMainTaskInfo(mainTaskInfo);
                            taskTalkPane.show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    }


    FangdaSingleClickListener clickListener = new FangdaSingleClickListener() {
        @Override
        public void onClicked(InputEvent event, float x, float y) {
            // Every actor given this listener has a numeric name, so the parse is expected to
            // succeed; unknown numbers fall to default and do nothing.
            final int name = Integer.valueOf(event.getListenerActor().getName());
            switch (name) {
                case 0: //宠物
                    // All screen changes use the same load type and arguments; only the target
                    // screen differs.
                    BaseGame.getIntance().change(new PetScreen(), LoadType.NODISS_NOLOAD, 3, false);
                    break;
                case 1: //背包
                    BaseGame.getIntance().change(new BagScreen(), LoadType.NODISS_NOLOAD, 3, false);
                    break;
                case 2: //任务
                    BaseGame.getIntance().change(new TaskScreen(), LoadType.NODISS_NOLOAD, 3, false);
                    break;
                case 3: //好友
                    BaseGame.getIntance().change(new FriendScreen(), LoadType.NODISS_NOLOAD, 3, false);
                    break;
                case 4: //排行
                    BaseGame.getIntance().change(new RankScreen(), LoadType.NODISS_NOLOAD, 3, false);
                    break;
                case 5: //设置
                    BaseGame.getIntance().change(new SetMenuScreen(), LoadType.NODISS_NOLOAD, 3, false);
                    break;
                case 6://邮件
                    MailDialog dialog = new MailDialog();
                    dialog.show(gameStage);
                    break;
                case 7:
                    BaseGame.getIntance().change(new JingjiScreen(), LoadType.NODISS_NOLOAD, 3, false);
                    break;
                case 8://商城
                    BaseGame.getIntance().change(new ShopScreen(), LoadType.NODISS_NOLOAD, 3, false);
                    break;
                case 9://世界
                    BaseGame.getIntance().change(new MapScreen(), LoadType.NODISS_NOLOAD, 3, false);
                    break;
                case 10:
                    BaseGame.getIntance().change(new ShouLanScreen(), LoadType.NODISS_NOLOAD, 3, false);
                    break;
                case 11://需要5级以上
                    // Below level 5 a toast is shown instead of changing screen.
                    if (Tools.getLevel(Singleton.getIntance().getUserInfo().getUser_exp()) < 5) {
                        BaseGame.getIntance().getListener().showToast("您的等级不够，5级以后才可以进入！");
                    } else {
                        BaseGame.getIntance().change(new YonshiScreen(), LoadType.NODISS_NOLOAD, 3, false);
                    }

                    break;
                case 12://聊天室
                    BaseGame.getIntance().change(new ChatScreen(), LoadType.NODISS_NOLOAD, 3, false);
                    break;
                case 13://在线奖励
                    // Reward dialogs receive this screen as their LingQu callback, so claiming
                    // calls back into the methods below.
                    ZaiXianJiangLi jiangli = new ZaiXianJiangLi(HomeScreen.this);
                    jiangli.show(gameStage);
                    break;
                case 14://竞技场奖励
                    JingJiChangJiangLi jingjichangjiangli = new JingJiChangJiangLi(HomeScreen.this);
                    jingjichangjiangli.show(gameStage);
                    break;
                case 15://充值奖励
                    ChongZhiJiangLi chongzhijiangli = new ChongZhiJiangLi(HomeScreen.this);
                    chongzhijiangli.show(gameStage);
                    break;
                case 16://Boss奖励
                    BossJiangLi bossjiangli = new BossJiangLi(HomeScreen.this);
                    bossjiangli.show(gameStage);
                    break;
                case 17://升级奖励
                    ShengJiJiangLi shengjijiangli = new ShengJiJiangLi(HomeScreen.this);
                    shengjijiangli.show(gameStage);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void render(float delta) {
        super.render(delta);
        if (Singleton.getIntance().getUserInfo() != null) {
            // Checked every frame: when the online-reward tier reached by total time exceeds the
            // claimed count, the icon is turned on. It is only turned off in zaixianLingQu.
            if (Tools.getZaiXianJiangli(shijian + zaixian_shijian)[0] > Singleton.getIntance().getUserInfo().getLeiji_jiangli()) { //在线奖励
                zaixian.setShow(true);
            }


        }
    }

    @Override
    public void zaixianLingQu() { //领取了在线奖励
        // The toast adds 1 before the counter is raised, so it shows the new claim number; claimed
        // 2 gives toast 3, then leiji_jiangli becomes 3.
        BaseGame.getIntance().getListener().showToast("恭喜获得在线礼包" + (Singleton.getIntance().getUserInfo().getLeiji_jiangli() + 1));

        Singleton.getIntance().getUserInfo().setLeiji_jiangli(Singleton.getIntance().getUserInfo().getLeiji_jiangli() + 1);

        // Re-checks at once, so the icon stays on when several tiers were reached but not yet
        // claimed.
        if (Tools.getZaiXianJiangli(shijian + zaixian_shijian)[0] > Singleton.getIntance().getUserInfo().getLeiji_jiangli()) {
            zaixian.setShow(true);
        } else {
            zaixian.setShow(false);
        }
    }

    @Override
    public void tiaozhanLiangQu() {   //领取了挑战奖励
        jingjichang.setShow(false);
        // Marks the arena reward claimed in the cached status, so the loadData check no longer
        // shows the icon.
        Singleton.getIntance().getJiangli().setJingji(1);
    }

    @Override
    public void chongzhiLingQu() {
        // Here the counter is raised before the toast, so both show the same new count.
        Singleton.getIntance().getUserInfo().setChongzhi_jiangli(Singleton.getIntance().getUserInfo().getChongzhi_jiangli() + 1);

        BaseGame.getIntance().getListener().showToast("恭喜获得充值礼包" + Singleton.getIntance().getUserInfo().getChongzhi_jiangli());

        if (Tools.getChongZhi(Singleton.getIntance().getUserInfo().getChongzhi()) > Singleton.getIntance().getUserInfo().getChongzhi_jiangli()) {
            chongzhi.setShow(true);
        } else {
            chongzhi.setShow(false);
        }

    }

    @Override
    public void bossLingQu() {
        // Only hides the icon; the cached boss status is left unchanged.
        boss.setShow(false);
    }

    @Override
    public void shengjiLingQu() {
        // Raises the claimed count, shows it, then re-checks against the tier reached from
        // experience, as chongzhiLingQu does for recharges.
        Singleton.getIntance().getUserInfo().setShengji_jiangli(Singleton.getIntance().getUserInfo().getShengji_jiangli() + 1);

        BaseGame.getIntance().getListener().showToast("恭喜获得升级礼包" + Singleton.getIntance().getUserInfo().getShengji_jiangli());

        if (Tools.getShengJi(Singleton.getIntance().getUserInfo().getUser_exp()) > Singleton.getIntance().getUserInfo().getShengji_jiangli()) {
            shengji.setShow(true);
        } else {
            shengji.setShow(false);
        }
    }

    // Online time is only counted up to 12 hours
    public static void panduanisjishi() {
        // 43200000 ms is the 12-hour cap. For example, 43,000,000 plus 300,000 pending is
        // 43,300,000, so counting stops and the pending time is not folded in. Below the cap,
        // pending time moves into shijian and a new interval starts now.
        if (shijian + zaixian_shijian > 43200000L) {
            isjishi = false;
        } else {
            isjishi = true;
            shijian += zaixian_shijian;
            zaixian_shijian = 0;
            startTime = System.currentTimeMillis();
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        // Folds the pending interval into the total on leaving the screen, without the 12-hour
        // check, and restarts the interval clock.
        shijian += zaixian_shijian;
        zaixian_shijian = 0;
        startTime = System.currentTimeMillis();
    }
}
