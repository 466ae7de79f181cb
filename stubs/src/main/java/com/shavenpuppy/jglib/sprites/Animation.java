/*
 * Stand-in for the engine library com.shavenpuppy.jglib, which is not rebuilt here: an animation,
 * a list of commands run on a sprite each tick: frame (show an image for some ticks), event (set
 * the sprite's event), goto (jump to a command), and command (any Command class).
 */
package com.shavenpuppy.jglib.sprites;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

import com.shavenpuppy.jglib.Resource;
import com.shavenpuppy.jglib.util.XMLUtil;

public class Animation extends Appearance {

	private static final long serialVersionUID = 1L;

	/** Most commands run in one tick, so a loop without frames can't hang */
	private static final int MAX_STEPS = 32;

	private final List<Command> commands = new ArrayList<>();

	public Animation(String name) {
		super(name);
	}

	private static class Frame extends Command {
		private static final long serialVersionUID = 1L;
		String image;
		int duration = 1;
		transient SpriteImage imageResource;

		@Override
		public boolean execute(Sprite target) {
			target.image = imageResource;
			if (++target.tick >= duration) {
				target.tick = 0;
				target.setSequence(target.getSequence() + 1);
			}
			return false;
		}
	}

	private static class Event extends Command {
		private static final long serialVersionUID = 1L;
		int id;

		@Override
		public boolean execute(Sprite target) {
			target.setEvent(id);
			target.setSequence(target.getSequence() + 1);
			return true;
		}
	}

	private static class Goto extends Command {
		private static final long serialVersionUID = 1L;
		int sequence;

		@Override
		public boolean execute(Sprite target) {
			target.setSequence(sequence);
			return true;
		}
	}

	@Override
	public void load(Element element, Resource.Loader loader) throws Exception {
		super.load(element, loader);
		for (Element child : XMLUtil.getChildren(element, null)) {
			Command command;
			switch (child.getNodeName()) {
			case "frame":
				command = new Frame();
				break;
			case "event":
				command = new Event();
				break;
			case "goto":
				command = new Goto();
				break;
			default:
				commands.add((Command) loader.load(child));
				continue;
			}
			command.load(child, loader);
			commands.add(command);
		}
	}

	@Override
	protected void doCreate() {
		for (Command command : commands) {
			command.create();
		}
	}

	@Override
	void animate(Sprite sprite) {
		for (int i = 0; i < MAX_STEPS && sprite.getSequence() < commands.size(); i++) {
			if (!commands.get(sprite.getSequence()).execute(sprite)) {
				return;
			}
		}
	}

}
