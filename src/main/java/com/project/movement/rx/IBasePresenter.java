package com.project.movement.rx;

/**
 * Marker for the presenters injected into the base screens.
 */
public interface IBasePresenter {
}
