package c.a.d.b;

/**
 * Stand-in for the ad mediation SDK (which can't be had here): the data of a shown ad.
 */
public class AdData {
}
