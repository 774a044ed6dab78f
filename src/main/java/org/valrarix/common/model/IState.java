/*
 * Handles continued requests, with a callback registered to run on stop.
 */
package org.valrarix.common.model;

/**
 * 连续请求的处理
 */
public interface IState
{

    public boolean getContinued();

    public void setStopCallback(IStopCallback proc);

    /**
     * 连续请求的处理
     */
    public interface IStopCallback
    {

        void stop();

    }

}
