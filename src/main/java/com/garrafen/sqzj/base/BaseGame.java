/*
 * Runs the libGDX application. It loads the shared assets, owns an overlay stage drawn above the
 * current screen, and swaps screens behind a fade. change posts to the render thread and waits for
 * the fade-out. swap then reloads the asset group when needed, disposes the old screen, builds the
 * new one, starts its loadData on a worker thread and fades back in. The overlay also carries a
 * modal progress spinner with a time-out callback, and input() routes touches to the overlay while
 * the spinner shows.
 */
package com.garrafen.sqzj.base;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.evdevel.gdx.gui.interfaces.KeyBoardInterface;
import com.evdevel.mina.client.inerfaces.ClientListener;
import com.garrafen.sqzj.assets.Assets;
import com.garrafen.sqzj.assets.FightAssets;
import com.garrafen.sqzj.assets.HomeAssets;
import com.garrafen.sqzj.assets.MenuAssets;
import com.garrafen.sqzj.assets.PubAssets;
import com.garrafen.sqzj.core.BridgeListener;
import com.garrafen.sqzj.core.transition.FadeTransition;
import com.garrafen.sqzj.emums.LoadType;
import com.garrafen.sqzj.interfaces.TimerInterface;
import com.garrafen.sqzj.network.ClientNetService;

public abstract class BaseGame implements ApplicationListener, ClientListener {
	/**
	 * Set by the constructor, so getIntance returns null until a game is built.
	 */
	private static BaseGame intance;
	/**
	 * The thread that ran create(), which BaseDialog checks against.
	 */
	static Thread renderThread;
	protected ClientNetService controller;
	protected Music curMusic;
	private KeyBoardInterface keyBoard;
	private BridgeListener listener;
	private BaseScreen baseScreen;
	private Stage overlay;
	private Image transitionImage;
	private Group progress;
	private TimerInterface timer;
	/**
	 * Wall-clock milliseconds at which the progress time-out fires; it is read only while timer is
	 * non-null.
	 */
	private long deadline;
	/**
	 * The asset group last loaded by swap, 0 before the first swap.
	 */
	private int loaded;
	/**
	 * setVolume pushes the music level into curMusic, while effect is only stored here.
	 */
	private float volume = 1, effect = 1;
	private FadeTransition transition = new FadeTransition(0.3f);

	public BaseGame(KeyBoardInterface keyBoard) {
		this.keyBoard = keyBoard;
		intance = this;
	}

	public static BaseGame getIntance() {
		return intance;
	}

	public abstract void initFirstScreen();

	public abstract void setMusic(BaseScreen baseScreen, boolean ischange);

	@Override
	public void create() {
		renderThread = Thread.currentThread();
		Assets.load();
		PubAssets.load();
		// setListener must have been called before create, because the listener is used here.
		listener.initDatabase();
		overlay = new Stage(960, 540, false);
		transitionImage = new Image(Assets.transition);
		transitionImage.setSize(960, 540);
		// Starts fully transparent and ignores touches, so it shows and blocks nothing until
		// something fades it.
		transitionImage.setColor(0, 0, 0, 0);
		transitionImage.setTouchable(Touchable.disabled);
		overlay.addActor(transitionImage);
		// 进度框:半透明遮罩上转动的进度图
		progress = new Group();
		Image dim = new Image(Assets.transition);
		dim.setSize(960, 540);
		dim.setColor(0, 0, 0, 0.5f);
		Image p = new Image(PubAssets.progress);
		p.setPosition((960 - p.getWidth()) / 2, (540 - p.getHeight()) / 2);
		p.setOrigin(p.getWidth() / 2, p.getHeight() / 2);
		// The progress image turns a full circle clockwise every second, forever.
		p.addAction(Actions.forever(Actions.rotateBy(-360, 1)));
		progress.addActor(dim);
		progress.addActor(p);
		initFirstScreen();
	}

	@Override
	public void resize(int width, int height) {
		// Both stages keep a 960x540 logical size at any window size, stretched because the aspect
		// ratio is not kept.
		overlay.setViewport(960, 540, false);
		if (baseScreen != null) {
			baseScreen.getGameStage().setViewport(960, 540, false);
		}
	}

	@Override
	public void render() {
		float delta = Gdx.graphics.getDeltaTime();
		// The screen draws first, so the overlay's fade and spinner appear over it.
		if (baseScreen != null) {
			baseScreen.render(delta);
		}
		overlay.act(delta);
		overlay.draw();
		// Checked every frame on the render thread. timer is copied because closeProgress clears
		// it before the callback runs.
		if (timer != null && System.currentTimeMillis() >= deadline) {
			TimerInterface t = timer;
			closeProgress();
			t.onTimerout();
		}
	}

	@Override
	public void pause() {
		if (baseScreen != null) {
			listener.showPause();
		}
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		if (baseScreen != null) {
			baseScreen.dispose();
		}
		overlay.dispose();
	}

	/**
	 * Can be called from any thread; the swap happens on the render thread once the fade-out ends.
	 */
	public void change(final BaseScreen screen, final LoadType type, final int group, final boolean music) {
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				transition.hidden(new Runnable() {
					@Override
					public void run() {
						swap(screen, type, group, music);
					}
				});
			}
		});
	}

	private void swap(final BaseScreen screen, LoadType type, int group, boolean music) {
		// With DISS_LOAD, or before any load, the current group is disposed and the new one
		// loaded. With loaded 1 and group 3, the menu assets are freed, the home assets loaded,
		// and loaded becomes 3. On the first call, 0 matches no case, so only the load happens.
		// Other types keep the current group even when group differs.
		if (type == LoadType.DISS_LOAD || loaded == 0) {
			assets(loaded, false);
			assets(group, true);
			loaded = group;
		}
		// The old screen is disposed before the new one's init, so its stage is gone before the
		// next stage is made.
		if (baseScreen != null) {
			baseScreen.dispose();
		}
		screen.init();
		baseScreen = screen;
		// Input is routed only after baseScreen changes, so touches go to the new stage.
		input();
		setMusic(screen, music);
		// loadData runs on its own thread, so any scene changes it makes must be posted back to
		// the render thread.
		startThread(new Runnable() {
			@Override
			public void run() {
				screen.loadData();
			}
		});
		transition.show(new Runnable() {
			@Override
			public void run() {
			}
		});
	}

	// 1 菜单, 2 战斗, 3 主城
	private static void assets(int group, boolean load) {
		// Any group other than 1, 2 or 3 loads and frees nothing.
		switch (group) {
		case 1:
			if (load) MenuAssets.load(); else MenuAssets.dispose();
			break;
		case 2:
			if (load) FightAssets.load(); else FightAssets.dispose();
			break;
		case 3:
			if (load) HomeAssets.load(); else HomeAssets.dispose();
			break;
		}
	}

	private void input() {
		// While the spinner is on the overlay, the overlay takes all input and blocks the screen.
		// Otherwise input goes to the screen's stage, or to nothing when there is no screen.
		Gdx.input.setInputProcessor(progress.getStage() != null ? overlay : baseScreen == null ? null : baseScreen.getGameStage());
	}

	public void showProgress(long ms, final TimerInterface timerInterface) {
		// The deadline counts from this call, not from when the post runs; with ms 10000 it lies
		// 10 s after the call.
		final long end = System.currentTimeMillis() + ms;
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				timer = timerInterface;
				deadline = end;
				overlay.addActor(progress);
				input();
			}
		});
	}

	/**
	 * Also cancels any pending time-out, since closeProgress clears timer.
	 */
	public void hiddenProgress() {
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				closeProgress();
			}
		});
	}

	private void closeProgress() {
		// timer is cleared first so that render stops checking the deadline.
		timer = null;
		progress.remove();
		input();
	}

	public void startThread(Runnable runnable) {
		// Each call starts a new plain thread.
		new Thread(runnable).start();
	}

	public Image getTransitionImage() {
		return transitionImage;
	}

	public BaseScreen getBaseScreen() {
		return baseScreen;
	}

	@Override
	public Object getRequestTarget() {
		// The current screen, or null before the first swap.
		return getBaseScreen();
	}

	public KeyBoardInterface getKeyBoard() {
		return keyBoard;
	}

	public ClientNetService getController() {
		return controller;
	}

	public BridgeListener getListener() {
		return listener;
	}

	public void setListener(BridgeListener listener) {
		this.listener = listener;
	}

	public float getVolume() {
		return volume;
	}

	public void setVolume(float volume) {
		this.volume = volume;
		if (curMusic != null) {
			curMusic.setVolume(volume);
		}
	}

	public float getEffect() {
		return effect;
	}

	public void setEffect(float effect) {
		this.effect = effect;
	}
}
