// Stand-in for RxErrorHandler (me.jessyan:rxerrorhandler), which no registry serves: the handler is only held and passed on.
package me.jessyan.rxerrorhandler.core;

public class RxErrorHandler {
}
