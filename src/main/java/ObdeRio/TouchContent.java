/*
 * Matches touch events by touch type and id, and records each matching event into a TouchToken.
 */
package ObdeRio;

import MireZo.ExpContent;
import MireZo.ExpEventArgs;
import MireZo.Token;

public class TouchContent extends ExpContent {

	public TouchType Type;
	public int Id;
	
	
	public TouchContent(){}
	public TouchContent(TouchType ty, int id)
	{
		this.Type = ty;
		this.Id = id;
	}
	/**
	 * Accepts only arguments whose runtime class is exactly TouchEventArgs, so subclasses are
	 * rejected, and only when both id and touch type equal this content's.
	 */
	@Override
	public boolean Accepts(ExpEventArgs args, Token token) {
		boolean Accepted = false;
		if (args.getClass() == TouchEventArgs.class)
		{
			TouchEventArgs targs = (TouchEventArgs)args;
			if (targs.Id == this.Id && targs.type == this.Type)
			{
				Accepted = true;
			}
		}
		return Accepted;
	}

	/**
	 * Casts without checking, so it relies on Accepts having passed and on the token being a
	 * TouchToken; it always reports success.
	 */
	@Override
	public boolean Consume(ExpEventArgs args, Token token) {
		TouchEventArgs targs = (TouchEventArgs)args;
		TouchToken targstoken = (TouchToken)token;
		targstoken.Save(targs);
		return true;
	}

}
