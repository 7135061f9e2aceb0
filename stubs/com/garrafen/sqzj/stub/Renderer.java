// Stand-in for the device's GPU and GL thread: a GL that draws nothing, and the calls the GL thread makes.
package com.garrafen.sqzj.stub;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

public class Renderer {
	public static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class[] { GL10.class },
			(proxy, method, args) -> {
				Class<?> t = method.getReturnType();
				if (t == String.class)
					return "";
				return t.isPrimitive() && t != void.class ? Array.get(Array.newInstance(t, 1), 0) : null;
			});

	/** Plays the surface's creation: sets up the GL, then the first size change runs create() and resize(). */
	public static void start() throws Exception {
		AndroidGraphics graphics = (AndroidGraphics) Gdx.graphics;
		Method setup = AndroidGraphics.class.getDeclaredMethod("setupGL", GL10.class);
		setup.setAccessible(true);
		setup.invoke(graphics, GL);
		graphics.onSurfaceChanged(GL, 960, 540);
	}

	/** One frame: the posted runnables, the queued input, then render(). */
	public static void frame() {
		((AndroidGraphics) Gdx.graphics).onDrawFrame(GL);
	}
}
