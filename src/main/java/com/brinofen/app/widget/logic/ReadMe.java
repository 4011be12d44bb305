package com.brinofen.app.widget.logic;

/**
 * 文件描述：该包下面装的所有都是带有业务逻辑的自定义控件
 * 注：
 * 嵌套层级尽量不要超过两层（嵌套太多，会在测量和布局的时候执行效率会下降），如果真要超过两层，说明需要改变布局的方式了
 */
public class ReadMe {
}
