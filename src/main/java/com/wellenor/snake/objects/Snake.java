package com.wellenor.snake.objects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.wellenor.snake.screens.Game;
import com.wellenor.snake.utils.Direction;
import com.wellenor.snake.utils.Point;
import com.wellenor.snake.utils.Settings;
import com.wellenor.snake.utils.SnakePoint;
import com.wellenor.snake.utils.Timeng;
import com.wellenor.snake.utils.TouchPoint;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The snake's cells, direction and life-cycle state. Each call to step() ends by submitting
 * another SnakeStep, except on the step that first shows the crash dialog.
 */
public class Snake {

	public ArrayList<SnakePoint> points = new ArrayList<SnakePoint>();//все точки змеи

	public Game game;
	public Direction direction;
	public Texture element;

	/**
	 * One thread, so submitted steps run one at a time in submission order.
	 */
	public ExecutorService service = Executors.newFixedThreadPool(1);//сервис для запуска предвигения

	Sound soundUp;
	Sound soundLose;
	Sound soundLvlUp;

	public static enum State {
		inGame, inDemo, inCrash, inPause, inLvlUpTransfMinus, inLnlUpTransfPlus
	}

	State state;// переменная состояния жизненного цикла змеи

	public Snake(Game g) {
		game = g;

		element = new Texture(Gdx.files.internal("texture/elements/100.png"));

		soundUp = Gdx.audio.newSound(Gdx.files.internal("wav/tet002.mp3"));//загрузка звуков
		soundLose = Gdx.audio.newSound(Gdx.files.internal("wav/tet001.mp3"));
		soundLvlUp = Gdx.audio.newSound(Gdx.files.internal("wav/tet003.mp3"));
		
		transf=1f;

	}

	//начало новой игры
	public void newGame() 
	{
		points.clear();
		
		
		// New SnakePoint objects are built, so movement does not change the level's snakeStart
		// list.
		for (SnakePoint p : game.getActualLvl().snakeStart)//добавим стартовую позицию змеи по карте уровня
		{
			points.add(new SnakePoint(p.x,p.y));
		}
		direction = game.getActualLvl().direction;//стартовое напрвление
		
		service.submit(new Timeng().new SnakeStep(this));//запуск движения
		
		enableDemo();//начало установки демо-режима
		
		transf = 1f;
		
		game.main.adVisible(false);
		
	}

	//установка новой позиции ягоды
	void newBerryPosition(Berry berry)
	{
		// Occupied cells are the snake, the walls and every berry, including this berry's current
		// cell, so the berry always moves to a cell not in that list.
		ArrayList<Point> points = new ArrayList<Point>();
		points.addAll(this.points);
		points.addAll(game.getActualLvl().wall.points);
		for(Berry b:game.berrys)
		{
			points.add(b.point);
		}
		
		berry.setNewRandomPosition(points);
	}

	
	//переменная для отображения змеи с учетом тразицги
	float transf=1f;
	
	
	//перемещение змеи
	public void step() {

		//разные случаи состояния
		
		//начало уровня
		if(this.state==State.inDemo){
			demo();
		}

		//если смена уровняя
		if(this.state==State.inLvlUpTransfMinus){
			
			// Fades out in 0.2 steps, 1.0 to 0 in about five steps, clamped at 0. Only when fully
			// invisible does the new level load and the fade-in start.
			if(transf>0f)
			{
				transf-=0.2f;
				if(transf<0f){
					transf=0f;
				}
			}else
			{
				transf=0f;
				
				this.state=State.inLnlUpTransfPlus;
				
				// game.lvlUp runs first so this.lvlUp reads the new level's start position and
				// direction.
				game.lvlUp();
				this.lvlUp();
				
			}
		}
		
		//если смена уровнея
		if(this.state==State.inLnlUpTransfPlus){
			
			if(transf<1f)
			{
				transf+=0.2f;
			}else
			{
				transf=1f;
				
				this.state=State.inGame;
			}
		}

		//смерть
		if (this.state == State.inCrash) {
			//ничего не делать 
		}else//иначе
		{
			// Collisions are only checked in inGame. In demo and during transitions the snake
			// still moves, but cannot crash or eat.
			if (this.state == State.inGame) {//в этом случае проверим
				
				//не ударилась ли змея в стену?
				if (game.getActualLvl().wall.isBreak(points.get(0))) //если змея ударилась

				{
					//смерть
					state = State.inCrash;
					
					//запуск снова шага, вдруг в демо-режиме мы...
					service.submit(new Timeng().new SnakeStep(this));
					
					if(game.main.vibro)Gdx.input.vibrate(150);//вибро
					if(game.main.sound){//звук
						soundLose.stop();
						soundLose.play(1.0f);
					}
					return;
				}else//иначе
				{
					//не ударилась ли кчасть ссобой
					//проверка с собой
					for (Point s : points) { 

						// equalsPoints compares cells. The equals check skips the head's own
						// entry, so only another segment in the head's cell counts as a crash.
						if (points.get(0).equalsPoints(s)) 
						{
							if(!points.get(0).equals(s))
							{
								//смерть
								state = State.inCrash;
								
								
								//запуск снова шага, вдруг в демо-режиме мы...
								service.submit(new Timeng().new SnakeStep(this));
								
								if(game.main.vibro)Gdx.input.vibrate(150);//вибро
								
								if(game.main.sound){//зцук смерти
									soundLose.stop();
									soundLose.play(1.0f);
								}
								return;
							}
						}
					}
	
				
					//проверим ударилась ли змея с ягодой
					for(Berry b: game.berrys )
					{
					if (b.point.equalsPoints(points.get(0)))//если ударилась
					{
						// The new segment starts on the head's cell with the berry's colour. The
						// shift loop moves it along on later steps.
						points.add(new SnakePoint(b.point,b.color));//добавим змее точку
						
						//перенесем ягоду
						newBerryPosition(b);

						game.upScore();//новый счет
						
						if(game.main.vibro)Gdx.input.vibrate(50);//вибро
						
						// No pickup sound on the berry that brings the level score to maxScores.
						if(game.main.sound&& game.getLvlScore()!=game.getActualLvl().maxScores){
							soundUp.stop();
							soundUp.play(1.0f);
						}
						
					}
					}
				}
			}
			
			//плавное движение
			for (int i = points.size() - 1; i > 0; i--) {
				if (points.get(i).x > points.get(i - 1).x){
					points.get(i).phisx += (points.get(i).x - points.get(i - 1).x) * 32;//плавное иммитаци через смещение относительно осей Х
				}
				if (points.get(i).x < points.get(i - 1).x){
					points.get(i).phisx += (points.get(i).x - points.get(i - 1).x) * 32;
				}
				if (points.get(i).y > points.get(i - 1).y){
					points.get(i).phisy += (points.get(i).y - points.get(i - 1).y) * 32;
				}
				if (points.get(i).y < points.get(i - 1).y){
					points.get(i).phisy += (points.get(i).y - points.get(i - 1).y) * 32;
				}
				points.get(i).x = points.get(i - 1).x;
				points.get(i).y = points.get(i - 1).y;
			}
	
			//движение головы по направлению
			switch (direction) {
			case UP:
				 // Rows run 0..SCREEN_HEIGHT/32-1 (0..24). The offset is opposite to the move, so
				 // the head eases in from its old cell. On wrap the offset is a whole screen, so
				 // it slides across.
				 if(points.get(0).y!=Settings.SCREEN_HEIGHT/32-1)
				 {
					 points.get(0).y += 1;
					 points.get(0).phisy -= 32;
				 }else
				 {
					 points.get(0).y = 0;//с края на край поля
					 points.get(0).phisy += Settings.SCREEN_HEIGHT;
				 }
					 
				break;
			case DOWN:
				if(points.get(0).y!=0)
				{
					points.get(0).y -=1;
					points.get(0).phisy += 32;
				}else
				{
					points.get(0).y = Settings.SCREEN_HEIGHT/32-1;//с края на край поля
					 points.get(0).phisy -= Settings.SCREEN_HEIGHT;
				}
				break;
			case LEFT:
				if(points.get(0).x!=0)
				{
					points.get(0).x -=1;
					points.get(0).phisx += 32;
				}else
				{
					points.get(0).x = Settings.SCREEN_WEIGHT/32-1;//с края на край поля
					points.get(0).phisx -= Settings.SCREEN_WEIGHT;
				
				}
				break;
			case RIGHT:
				if(points.get(0).x!=Settings.SCREEN_WEIGHT/32-1)
				{
					points.get(0).x +=1;
					points.get(0).phisx -= 32;
				}else
				{
					points.get(0).x = 0;//с края на край поля
					points.get(0).phisx += Settings.SCREEN_WEIGHT;
				}	
				break;
			}
	
		}
		
		
		//при смерти показываем диалог, иначе планируем следующий шаг
		if (this.state == State.inCrash && !game.dialog.isShow())
		{
			game.dialog.show(game.getScore());
			
			game.main.adVisible(true);
		}
		else 
		{
			service.submit(new Timeng().new SnakeStep(this));
		}

	}

	//демо режим
	private void demo() 
	{
			//змея обходит поле по кругу, поворачивая у заданных клеток
		if(game.snake.direction==Direction.DOWN && game.snake.points.get(0).y<9){
			
			new Thread(new Runnable()//нас в новом потоке, иначе бы тормазили бы
					{
						@Override
						public void run() {
							
					//будем отправлять точки касания в направлении перемещения
					for(int i=5;i<11;i++)
					{
					// i = 5..10 gives x = 160..320 at y = 288.
					game.touchPoints.add(new TouchPoint(i*32, 288));
					try {
						Thread.sleep(20);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					}
					
					//когда перемещение закончится...
					if(game.snake.state==State.inDemo) game.snake.direction=Direction.RIGHT;//изменить направление
					
						}	
					}).start();
			
			}
		
		if(game.snake.direction==Direction.RIGHT && game.snake.points.get(0).x>10)
		{
			
			new Thread(new Runnable()//нас в новом потоке, иначе бы тормазили бы
					{
				@Override
				public void run() 
				{
					
			//будем отправлять точки касания в направлении перемещения
			for(int i=5;i<11;i++)
			{
			game.touchPoints.add(new TouchPoint(384,i*32));
			
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			}
			
			//когда перемещение закончится...
			if(game.snake.state==State.inDemo) game.snake.direction=Direction.UP;//изменить направление
			
				}	
			}).start();
			
		}
		if(game.snake.direction==Direction.UP && game.snake.points.get(0).y>18)
		{
			new Thread(new Runnable()//нас в новом потоке, иначе бы тормазили бы
					{
						@Override
						public void run() 
						{	
					//будем отправлять точки касания в направлении перемещения
					for(int i=5;i<11;i++)
					{
					game.touchPoints.add(new TouchPoint(Settings.SCREEN_WEIGHT-i*32, 576));
					
					try {
						Thread.sleep(20);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					}
					
					//когда перемещение закончится...
					if(game.snake.state==State.inDemo) game.snake.direction=Direction.LEFT;//изменить направление
					
							}
					}).start();
		}
		if(game.snake.direction==Direction.LEFT && game.snake.points.get(0).x<4)
		{
			new Thread(new Runnable()//нас в новом потоке, иначе бы тормазили бы
					{
						@Override
						public void run() 
						{	
					//будем отправлять точки касания в направлении перемещения
					for(int i=5;i<11;i++)
					{
					game.touchPoints.add(new TouchPoint(128, Settings.SCREEN_HEIGHT-i*32));
					
					try {
						Thread.sleep(20);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					}
					
					//когда перемещение закончится...
					if(game.snake.state==State.inDemo) game.snake.direction=Direction.DOWN;//изменить направление
					
							}
					}).start();
		}
		
	}

	/**
	 * Only leaves the demo. Any other state is kept.
	 */
	public void disableDemo() {
		if(this.state==State.inDemo)
		{
		this.state = State.inGame;
		}
	}
	public void enableDemo()
	{
		this.state = State.inDemo;
	}

	public void lvlUpPrepare() 
	{
		this.state = State.inLvlUpTransfMinus;
		
		if(game.main.sound){
			soundLvlUp.stop();
			soundLvlUp.play(1.0f);
		}
	}

	public void lvlUp() {
		//перенесем все позиции
		// New SnakePoint objects, as in newGame, so moving does not change the level's snakeStart.
		points.clear();
		for(SnakePoint p: game.getActualLvl().snakeStart)
		{
			points.add(new SnakePoint(p.x,p.y));
		}
		direction  = game.getActualLvl().direction;
	
	}

	public void draw(SpriteBatch spriteBatch) {
		
		for (int i = 0; i < points.size(); i++) 
		{
		
			//сдвиг для плавности
			if (points.get(i).phisx!=0)
			{
					// Each frame divides the offset by 1.4, for example 32 to about 23, so
					// segments ease toward their cell.
					points.get(i).phisx /=1.4;
			}
			if (points.get(i).phisy!=0)
			{
					points.get(i).phisy /=1.4;
			}
			
			// Segment alpha follows transf, so the snake fades with the level transition.
			points.get(i).color.a = transf;
			spriteBatch.setColor(points.get(i).color);
			spriteBatch.draw(element, 
					points.get(i).x * element.getWidth() + points.get(i).phisx,
					points.get(i).y * element.getHeight() + points.get(i).phisy,
					0, 0, element.getWidth() , element.getHeight());
		}
	}

	public boolean freeze = false;
	
	public void pause() {
		
		freeze=true;
	}

	public void resume() {

		freeze=false;
	}

}
