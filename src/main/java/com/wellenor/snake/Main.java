/*
 * Runs the libGDX application lifecycle for the game. create builds a camera, a Menu and a Game
 * screen, and two batches that share one projection. Each render clears the buffer, draws the
 * screen at currentScreen and then passes input to it, while pause and resume go to every screen
 * in the list. Speed, vibration and sound settings are read in create and saved again whenever the
 * setters change them, and ad, share and addJJ requests are passed on to the activity.
 */
package com.wellenor.snake;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.wellenor.snake.activites.MainActivity;
import com.wellenor.snake.classes.Screen;
import com.wellenor.snake.screens.Game;
import com.wellenor.snake.screens.Menu;
import com.wellenor.snake.utils.Settings;

import java.util.ArrayList;

public class Main implements ApplicationListener {
    
	OrthographicCamera guiCam;
	SpriteBatch spriteBatch;
	ShapeRenderer shapeRenderer;
	public int currentScreen=0;
	
	
    /**
     * The virtual field is 480 by 800 world units on any device, and touch() scales raw pixels
     * into it.
     */
    static float screenHeight = 800;
    static float screenWidth = 480;
    
    /**
     * currentScreen indexes this list: the menu is added first and the game second, so 0 shows the
     * menu.
     */
    ArrayList<Screen> screens = new ArrayList<Screen>();
 
	MainActivity activity;
    
    boolean touched = false;

	
Game game;
Menu menu;

public Main(MainActivity activity)
{
	this.activity = activity;

}
    @Override
    public void create() {
    	
    	// Runs before the screens are built so that speed, vibro and sound already hold the stored
    	// values.
    	loadSettings();

    	guiCam = new OrthographicCamera(screenWidth, screenHeight);
    	Settings.SCREEN_HEIGHT = (int) screenHeight;
    	Settings.SCREEN_WEIGHT = (int) screenWidth;
        // Centring the camera puts world (0,0) at the bottom-left corner and (480,800) at the
        // top-right.
        guiCam.position.set(screenWidth / 2, screenHeight / 2, 0);
        guiCam.update();
        
        currentScreen = 0; 
        
     
        menu = new Menu().create(this);
        game = new Game().create(this);
        
        screens.add(menu);
        screens.add(game);
 
        spriteBatch = new SpriteBatch();
        shapeRenderer = new ShapeRenderer();
        
        shapeRenderer.setProjectionMatrix(guiCam.combined);
        spriteBatch.setProjectionMatrix(guiCam.combined);
        
        }
 
    @Override
    public void dispose() {
    	// ends the snake's steps; the backend releases the sounds and the textures' GL context
    	game.snake.service.shutdownNow();
    }
 
    @Override
    public void resume() 
    {
    	for(Screen screen : screens)
    	{
    		screen.resume();
    	}
    }
 
    @Override
    public void pause() 
    {
    	for(Screen screen : screens)
    	{
    		screen.pause();
    	}
    }
 
    @Override
    public void render() {
    	// The coverage bit is added only when the buffer reports coverage sampling, otherwise the
    	// mask gains 0.
    	Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT | (Gdx.graphics.getBufferFormat().coverageSampling?GL20.GL_COVERAGE_BUFFER_BIT_NV:0));
		screens.get(currentScreen).draw(spriteBatch, shapeRenderer);
		touch();
    }

    
	void loadSettings() 
	{
		//speed, vibro, volume
		
		String t;
		
		// Empty or "200" gives 200, and "150" or "250" give those values; any other string keeps
		// the field's default of 200.
		t = Settings.getParam("speed");
		//получим значение
		if(t.equals("") || t.equals("200"))
		{
			speed = 200;
		}
		if(t.equals("150"))
		{
			speed = 150;
		}
		if(t.equals("250"))
		{
			speed = 250;
		}


		
		t = Settings.getParam("vibro");
		// Only the exact string "off" turns the option off, so an empty or unknown value leaves
		// vibration on.
		if(t.equals("off"))
		{
			vibro = false;
		}else
		{
			vibro = true;
		}
		
		t = Settings.getParam("volume");
		if(t.equals("off"))
		{
			sound = false;
		}else
		{
			sound = true;
		}


	}

	@Override
	public void resize(int width, int height) {
	}
	
	public void setOnGameScreen() {
		menu.stopMusic();
		game.newGame();
		// The game's index is looked up rather than hard-coded, after the menu music is stopped
		// and a new game is started.
		currentScreen = screens.indexOf(game);
	}
	
	void touch() {
    	if (Gdx.input.isTouched()) {
			touched = true;
			// Y is flipped because input y grows downward while the camera's y grows upward; on a
			// 1080x1920 display a touch at (540,480) maps to x = 540/1080*480 = 240 and y = 800 -
			// 480/1920*800 = 600.
			screens.get(currentScreen).touch((int) (((float) Gdx.input.getX()/Gdx.graphics.getWidth())*screenWidth),(int) (screenHeight-((float)Gdx.input.getY()/Gdx.graphics.getHeight())*screenHeight));
		}
		else
		{ 
			// untouch is sent once on release, and only after a frame that reported a touch, and
			// on each frame a key is held, so that Game reads the arrow keys.
			if(touched || Gdx.input.isKeyPressed(Input.Keys.ANY_KEY)){
				screens.get(currentScreen).untouch();
				touched=false;
			}
		}
	}

	public void adVisible(boolean enable) 
	{
		activity.visibleAd(enable);
	}

	public void shareResult() {
		activity.shareResult();
	}

	public void addJJ() {
		activity.addJJ();
	}

	public boolean sound = true;
	public boolean vibro = true;
	public int speed = 200;
	
	/**
	 * The strings "on" and "off" are what loadSettings reads back on the next start.
	 */
	public void setOnVolume(boolean b) 
	{
		sound = b;
		if(sound)
		{
			Settings.setParam("volume","on");
		}else
		{
			Settings.setParam("volume","off");
		}
	}

	public void setOnVibro(boolean b) 
	{
		vibro = b;
		if(vibro)
		{
			Settings.setParam("vibro","on");
		}else
		{
			Settings.setParam("vibro","off");
		}
	}

	/**
	 * Cycles 250 to 200 to 150 to 250; a value outside these three stays unchanged but is still
	 * saved.
	 */
	public void changeSpeed() 
	{
		if(speed==250)
		{
			speed=200;
		}else
		if(speed==200)
		{
			speed=150;
		}else
		if(speed==150)
		{
			speed=250;
		}
		
		
		Settings.setParam("speed",String.valueOf(speed));
	}



}
