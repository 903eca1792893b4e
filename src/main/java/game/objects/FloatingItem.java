package game.objects;

import game.GraphicsLoader;
import game.Player;
import game.SoundLoader;
import game.graphics.DelayedCreditScoopDisplay;
import game.targetting.Faction;
import game.utils.SpawnTimer;

import quaneza.core.datastructures.DataQueue;
import quaneza.core.graphics.Alpha;
import quaneza.core.sound.Sound;
import quaneza.core.tools.util.Utils;

import items.Item;

import menu.CargoWindow;
import menu.ChatWindow;
import menu.sub.ControlButtons;

/**
 * A dropped item or credit pile that drifts, slows down, and is pulled into and scooped by its
 * owner's ship.
 */
public class FloatingItem extends BaseSpaceObject {
	public static final int ITEM_DESPAWN_TIME = 60 * 10;
	
	private Item item = null;
	private boolean isCredit = false;
	
	private int shimmerCounter;
	
	public SpaceShip itemOwner = null;
	//  Count up so that we can delay scooping a few frames
	private int pickUpDelay = 0;
	private long creditValue;
	private int floatingTimer = 60;
	
	// Drop protection timeout.
	private int NPClootTimeout = 600;
	
	private double rotation, orientation, dist;
	private SpawnTimer timer;
	
	/**
	 * The implicit super() uses the default position; load() then sets the real one.
	 */
	public FloatingItem(DataQueue data) {
		shimmerCounter = Utils.random(0, 360);
		
		load(data);
		
		rotation = Utils.random(-0.333, 0.333);
		orientation = Utils.random(0, 360);
	}
	
	@Override
	public DataQueue toData() {
		DataQueue data = new DataQueue();
		save(data);
		return data;
	}
	
	@Override
	public void save(DataQueue data) {
		super.save(data);
		
		// Timer data sits between the base fields and the payload, and load() reads it at the same
		// point.
		timer.save(data);
		
		if (isCredit) {
			// Saved item data must never begin with -1, or load() would read it as credits.
			data.putInteger(-1);	// Special case for credits
			data.putLong(creditValue);
		} else {
			item.save(data);
		}
		
		data.putDouble(getXVelocity());
		data.putDouble(getYVelocity());
	}
	
	@Override
	public void load(DataQueue data) {
		super.load(data);
		
		timer = new SpawnTimer(data);
		
		// This peeks rather than reads, so the Item constructor still sees its first value.
		int index = data.peekInteger();
		if (index == -1) {
			isCredit = true;
			data.eatData();	// Eat the credit marker
			creditValue = data.getLong();
		} else {
			item = new Item(data);
			
			// Populate the Item with its database characteristics so we can display it properly
			item.loadFromDatabase();
		}
		
		setVelocity(data.getDouble(), data.getDouble());
	}
	
	public boolean canScoop() {
		//  Make sure our delay is above 60 frames
		if (pickUpDelay > 60) return true;
		else return false;
	}
	
	@Override
	public void update() {
		if (timer.checkDespawn()) {
			this.destroy();
			return;
		}
		
		updateMotion();
		
		// Count up until the pick up delay has passed
		if (!canScoop()) {
			pickUpDelay++;
		}
		
		// Protect the drop for its owner until the countdown passes
		if (itemOwner != null) {
			if (NPClootTimeout > 0) {
				NPClootTimeout--;
			} else {
				itemOwner = null; // remove protection
			}
		}
		// Once protection lapses, or when there is no owner, the drop passes to the current player
		// in that same update.
		if (itemOwner == null) itemOwner = Player.currentPlayer;
		
		// Drag is 1% per update, so after 60 updates about 55% of the speed is left.
		setVelocity(getXVelocity() * 0.99, getYVelocity() * 0.99);
		
		if (itemOwner != null && itemOwner.isActive()) {
			// Manage scooping, autoscoop
			if (itemOwner.factionIndex == Faction.PLAYER_FACTION) {
				
				if (isCredit) {
					creditScoop(Player.currentPlayer);
				} else {
					// Items require the scoop button for the player
					if (ControlButtons.isScooping) {
						itemScoop(Player.currentPlayer);
					}
				}
			} else {
				if (isCredit) {
					creditScoop(itemOwner);
				} else {
					itemScoop(itemOwner);
				}
			}
		}
	}
	
	private void creditScoop(SpaceShip ship) {
		if (!canScoop()) return;
		
		//  Disallow pickup until the floating timeout is up...
		if (floatingTimer > 0) {
			floatingTimer--;
			return;
		}
		
		dist = Utils.distance2D(getX(), getY(), ship.getX(), ship.getY());
		// Each axis moves 20% of its offset, limited through Utils.constrict with 7. For example,
		// an offset of 20 moves 4.
		if (dist < 200) {
			// pull towards the ship
			addPosition(-Utils.constrict((getX() - ship.getX()) * 0.2, 7),
						-Utils.constrict((getY() - ship.getY()) * 0.2, 7));
					
			// dist was measured before this pull, so the 32 check uses the previous position.
			if (dist < 32) {
				// scoop item...
				if (Player.currentPlayer != null) {
					// Credits always go to the current player's cargo, whichever ship reached
					// them.
					Player.currentPlayer.cargo.addCurrency(creditValue);
				}
				
				DelayedCreditScoopDisplay.add(creditValue);
				Sound.playRangedPitch(SoundLoader.COIN, 0.25f);
				
				destroy();
			}
		}
	}
	
	// Allows an item to be sucked into the cargo hold of a player from a short distance away
	private void itemScoop(SpaceShip ship) {
		if (!canScoop()) return;
		
		int reachDistance = 200;
		if (ship != null) {
			if (ship.factionIndex != Faction.PLAYER_FACTION) {
				// Non-player ships reach items from twice the player's range.
				reachDistance = 400; // allows easier scooping by npc's
			}
		}
		
		dist = getDistanceTo(ship);
		if (dist < reachDistance) {
			// pull towards the ship
			addPosition(-Utils.constrict((getX() - ship.getX()) * 0.2, 7),
						-Utils.constrict((getY() - ship.getY()) * 0.2, 7));
					
			if (dist < 32) {
				// scoop item...
				if (item != null) {
					// Only player-faction ships receive the item; for other ships it is still
					// destroyed below.
					if (ship.factionIndex == Faction.PLAYER_FACTION) {
						ship.cargo.add(item);
					}
					
					String itemName;
					// Stacks show their count, so 3 of an item are labelled "x3 " followed by the
					// name.
					if (item.amountOf == 1) {
						itemName = item.getName();
					} else {
						itemName = "x" + item.amountOf + " " + item.getName();
					}
					
					ship.displayFloatingLabels.add(itemName, item.getModifierColor());
					
					// Only ids at or above this value are announced in chat, and only to a
					// player-faction owner.
					if (item.itemId >= 100510000) {
						if (itemOwner.factionIndex == Faction.PLAYER_FACTION) {
							ChatWindow.add(item.getModifierColor(), "Scooped up " + itemName);
						}
					}
					
					CargoWindow.refreshAll();
				}
				
				SoundLoader.distantSound(ship, SoundLoader.PICKUP, 0.85f + Utils.random(-0.05f, 0.05f), 0.5f);
				destroy();
			}
		}
	}
	
	@Override
	public void drawLabel(int x, int y) {
		
	}
	
	@Override
	public void draw(double x, double y) {
		if (item != null) {
			// The spin advances once per draw call, so it follows the frame rate rather than
			// update().
			orientation += rotation;
			
			item.drawIcon((int)x - 8, (int)y - 8, orientation);
		} else {
			GraphicsLoader.CREDIT.drawScaled(x, y, 0.6, 0.6);
			
			// Make the credits shimmer
    		shimmerCounter += Utils.random(4,8);
			if (shimmerCounter > 360) {
	        	shimmerCounter = 0;
	        }
			
			// For a sine between -1 and 1, the glow alpha stays between 0 and 0.5.
			Alpha.use((1.0f + (float)Utils.fastSin(shimmerCounter)) / 4.0f);
			
			GraphicsLoader.CREDIT_GLOW.drawScaled(x, y, 1.2f, 1.2f);
			
			// Full opacity is restored so that later draws are unaffected.
			Alpha.OPAQUE.use();
		}
	}
	
	@Override
	public int getLabelX() {
		return (int) getXPosition();
	}

	@Override
	public int getLabelY() {
		return (int) getYPosition() - 48;
	}
	
	@Override
	public boolean mouseOver() {
		return false; // inactive for the moment
	}

	@Override
	public String getLabelString() {
		return item.getName();
	}

	@Override
	public boolean isActive() {
		return !this.isDestroyed();
	}
	
	@Override
	public double getDistanceTo(BaseSpaceObject obj) {
		return Utils.distance2D(getX(), getY(), obj.getX(), obj.getY());
	}
	
	// getters / setters

	public Item getItem() {
		return item;
	}

	public void setItem(Item item) {
		this.item = item;
	}

	public void setCreditValue(long value) {
		this.creditValue = value;
	}
	
	@Override
	public int getObjectType() {
		return TYPE_ITEM;
	}
	
	@Override
	public double getX() {
		return getXPosition();
	}
	
	@Override
	public double getY() {
		return getYPosition();
	}
}
