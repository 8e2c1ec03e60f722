package app.base;

import viewmodel.CombineViewModel;

import player.CombinePlayer;

public abstract class AbstractBase extends CombinePlayer implements CombineViewModel
{

  public AbstractBase()
  {
    // Both constructors pass 0, so every instance starts with identical superclass state.
    super(0);
  }

  /** The argument is ignored; the superclass always receives 0. */
  public AbstractBase (final int definition)
  {
    super (0);
  }

}
