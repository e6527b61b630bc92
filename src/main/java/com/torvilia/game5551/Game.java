/*
 * Abstract activity base that makes subclasses supply game start and end hooks.
 */
package com.torvilia.game5551;

import android.app.Activity;

public abstract class Game extends Activity{
		public abstract void Start();//游戏开始时跳用它执行初始化工作
        public abstract void End();//游戏结束时跳用它执行相应的清理工作
}
