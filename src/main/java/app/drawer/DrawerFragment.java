package app.drawer;

import r.q.z_2;

public final class DrawerFragment extends z_2 {}
