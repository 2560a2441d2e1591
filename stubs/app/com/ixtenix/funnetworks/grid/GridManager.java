package com.ixtenix.funnetworks.grid;

/**
 * Stand-in for the framework's grid manager, which the ads manager only hands on to the ad library.
 */
public class GridManager {
}
