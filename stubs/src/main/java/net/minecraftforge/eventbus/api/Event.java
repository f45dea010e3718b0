// Stand-in for Forge's Event, which cannot be fetched here; the base of every posted event.
package net.minecraftforge.eventbus.api;

public class Event {
}
