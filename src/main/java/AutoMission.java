/**
 * Drives a quest sequence one step at a time, chosen by own.questIndex. Values below 9 go to the
 * parent task, 9 to 16 are handled here, and any other value does nothing.
 */
public class AutoMission extends AutoQuestTask {

    // table of integer constants used throughout this task
    private static int[] constants7;

    static {
        // Static initializers run in textual order, so this block must stay above the table
        // fields. Each table reads constants7 while the class initializes, and constants7 is still
        // null until initConstants8 has run.
        initConstants8();
    }

    /**
     * All seven code tables have seven entries, indexed by classIndex or by own.charClass.classId.
     * Index 0 holds 0 or -1 and is never used as a real code by case 9. Resolved, this table is
     * {0, 1, 1, 72, 72, 27, 27}.
     */
    static final int[] classMasterMaps = new int[] {
            constants7[2], constants7[1], constants7[1], constants7[47], constants7[47], constants7[9], constants7[9]
    };

    /**
     * Resolves to {0, 9, 9, 10, 10, 11, 11}. Case 9 passes the entry as the first argument of
     * World.selectMenuItem, together with the classChoices entry of the same index.
     */
    static final int[] classMasterNpcs = new int[] {
            constants7[2], constants7[3], constants7[3], constants7[11], constants7[11], constants7[48], constants7[48]
    };

    /**
     * Resolves to {0, 0, 1, 0, 1, 0, 1}. Each value is passed as the third argument of World.selectMenuItem
     * next to classMasterNpcs.
     */
    static final int[] classChoices = new int[] {
            constants7[2], constants7[2], constants7[1], constants7[2], constants7[1], constants7[2], constants7[1]
    };

    /**
     * Resolves to {0, 94, 114, 99, 109, 105, 119}. Case 9 polls until an item with this template
     * is in the bag and then uses it. Entries 1 to 6 equal the weaponIds of case 12, which has 194
     * at index 0 instead.
     */
    static final int[] classWeapons = new int[] {
            constants7[2], constants7[23], constants7[24], constants7[25], constants7[26], constants7[27], constants7[28]
    };

    /**
     * Resolves to {-1, 40, 49, 58, 67, 76, 85} and is indexed by classIndex. Case 9 uses the book
     * only if Char.findOwnItem returns one.
     */
    private static final int[] firstSkillBooks = new int[] {
            constants7[5], constants7[42], constants7[49], constants7[50], constants7[51], constants7[52], constants7[53]
    };

    /**
     * Resolves to {-1, 41, 50, 59, 68, 77, 86}. The entry is chosen by classId, so classId must be 0
     * to 6.
     */
    static final int[] secondSkillBooks = new int[] {
            constants7[5], constants7[54], constants7[38], constants7[55], constants7[56],
            constants7[57], constants7[58]
    };

    /**
     * Resolves to {-1, 42, 51, 60, 69, 78, 87}, also indexed by classId.
     */
    static final int[] thirdSkillBooks = new int[] {
            constants7[5], constants7[59], constants7[60], constants7[61], constants7[62],
            constants7[63], constants7[64]
    };

    /**
     * Set in the constructor and not changed anywhere in this class. Only case 9 reads it. A value
     * of 0 stops the task with a message, and 1 to 6 select the entry of every class table.
     */
    private int classIndex;

    /**
     * own.questIndex selects the case, and own.currentQuest.stepIndex selects the branch inside
     * it. npcMap and npcId are read only by cases 13 and 15 and by the parent call.
     */
    public void handleStep(Char own, byte npcMap, byte npcId) {
        if (isLessThan2(own.questIndex, constants7[3])) {
            super.handleStep(own, npcMap, npcId);
            return;
        }
        // A case that must travel starts the travel and then breaks or returns. Code after a map
        // check therefore runs only on a later call, once TileMap.mapId matches the target.
        switch (own.questIndex) {
            case 9: {
                // A nonzero classId sends the own character to map 28 first. The equipment sequence below
                // runs only when classId is 0.
                if (isNonZero5(own.charClass.classId)) {
                    if (isEqual(TileMap.mapId, constants7[4])) {
                        setPickItem(constants7[5]);
                        huntStep(constants7[5], constants7[1]);
                    } else {
                        startTravel(constants7[4], constants7[5], constants7[5], constants7[5]);
                    }
                    break;
                }
                // This point is reached only when classId is 0. With classIndex 0 there is no
                // table entry to use, so the task shows a message and calls Config.stopMode
                // instead of indexing the tables.
                if (isZero6(classIndex)) {
                    World.showMessage("Hãy vào lớp!");
                    Config.stopMode();
                    break;
                }
                final int masterMap = classMasterMaps[classIndex];
                if (isNotEqual(TileMap.mapId, masterMap)) {
                    startTravel(masterMap, constants7[6], constants7[5], constants7[5]);
                    break;
                }
                World.selectMenuItem(constants7[7], constants7[1], constants7[2]);
                // The double negation reads as category == 22 || category == 27. Each matching bag
                // item is used in bag order, with no wait between uses.
                for (int k = constants7[2]; isLessThan2(k, own.bagItems.length); k++) {
                    Item item;
                    if (isNotNull(item = own.bagItems[k])
                            && (!isNotEqual(item.itemTemplate.category, constants7[8])
                            || isEqual(item.itemTemplate.category, constants7[9]))) {
                        Controller2.getInstance().useItem(item.slot);
                    }
                }
                // The one-second pause comes after the bag uses and before equip slot 1 is read.
                Delay.sleep(1000L);
                Item weapon;
                // Whatever is in equip slot 1 is taken off by its category before the class master
                // is asked. Controller.pause runs only when something was taken off.
                if (isNotNull(weapon = own.itemSlots[1])) {
                    Controller2.getInstance().takeOff(weapon.itemTemplate.category);
                    Controller.pause();
                }
                World.selectMenuItem(classMasterNpcs[classIndex], constants7[1], classChoices[classIndex]);
                // Checks once a second, with no limit on attempts, until the class weapon is found
                // in the bag. handleStep does not return before that.
                do {
                    Delay.sleep(1000L);
                } while (!isNotNull(Char.findOwnItem(classWeapons[classIndex])));
                Item firstBook;
                // The book and the weapon are looked up again instead of reusing the result of the
                // poll. The book is used first and the weapon second.
                if (isNotNull(firstBook = Char.findOwnItem(firstSkillBooks[classIndex]))) {
                    Controller2.getInstance().useItem(firstBook.slot);
                }
                Item classWeapon;
                if (isNotNull(classWeapon = Char.findOwnItem(classWeapons[classIndex]))) {
                    Controller2.getInstance().useItem(classWeapon.slot);
                }
                Delay.sleep(1000L);
                // Menu 4 is opened with 0 and 0 before the bag is walked a second time.
                World.selectMenuItem(constants7[10], constants7[2], constants7[2]);
                for (int k = constants7[2]; isLessThan2(k, own.bagItems.length); k++) {
                    Item gear;
                    if (isNotNull(gear = own.bagItems[k])) {
                        // Swaps an item into its own slot when its id is below 10, its id is 16 or
                        // 17, or its itemTemplate.itemLevel is 23.
                        if (!isGreaterOrEqual(gear.itemTemplate.category, constants7[11])
                                || !isNotEqual(gear.itemTemplate.category, constants7[12])
                                || !isNotEqual(gear.itemTemplate.category, constants7[13])
                                || isEqual(gear.itemTemplate.itemLevel, constants7[14])) {
                            // The source and target are both gear.slot. The test reads
                            // itemTemplate.category and itemTemplate.itemLevel. Category 5
                            // qualifies. Category 12 qualifies with itemLevel 23 but not with
                            // itemLevel 22.
                            Controller2.getInstance().moveItem(gear.slot, gear.slot);
                        }
                    }
                }
                // The bag is closed only after both scans have finished, and a pause follows.
                Controller2.getInstance().closeBag();
                Controller.pause();
                break;
            }
            case 10: {
                // Action 0 hunts monster 5 on map 28, action 1 monster 6 on map 4, action 2
                // monster 7 on map 46. Other actions do nothing.
                if (isZero6(own.currentQuest.stepIndex)) {
                    // This is the pattern used in every hunting branch of this class. On the
                    // target map, setPickItem receives -1 and huntStep runs. Otherwise startTravel
                    // receives the map and -1 for its other three arguments.
                    if (isEqual(TileMap.mapId, constants7[4])) {
                        setPickItem(constants7[5]);
                        huntStep(constants7[7], constants7[1]);
                    } else {
                        startTravel(constants7[4], constants7[5], constants7[5], constants7[5]);
                    }
                } else if (isEqual(own.currentQuest.stepIndex, constants7[1])) {
                    if (isEqual(TileMap.mapId, constants7[10])) {
                        setPickItem(constants7[5]);
                        huntStep(constants7[15], constants7[1]);
                    } else {
                        startTravel(constants7[10], constants7[5], constants7[5], constants7[5]);
                    }
                } else if (isEqual(own.currentQuest.stepIndex, constants7[16])) {
                    if (isEqual(TileMap.mapId, constants7[17])) {
                        setPickItem(constants7[5]);
                        huntStep(constants7[18], constants7[1]);
                    } else {
                        startTravel(constants7[17], constants7[5], constants7[5], constants7[5]);
                    }
                }
                break;
            }
            case 11: {
                if (isZero6(own.currentQuest.stepIndex)) {
                    if (isEqual(TileMap.mapId, constants7[4])) {
                        setPickItem(constants7[5]);
                        huntStep(constants7[5], constants7[1]);
                    } else {
                        startTravel(constants7[4], constants7[5], constants7[5], constants7[5]);
                    }
                    break;
                }
                if (isEqual(own.currentQuest.stepIndex, constants7[1])) {
                    // Every element of World.actors must be a Char for this cast. Each one is
                    // greeted by its nameTag, one call per actor, before the zone search starts.
                    for (int k = constants7[2]; isLessThan2(k, World.actors.size()); k++) {
                        final Char character;
                        if (isNotNull(character = (Char) World.actors.elementAt(k))) {
                            Controller2.getInstance().greet(character.nameTag);
                        }
                    }
                    // from holds the zone stored by the previous search. searchZone is rewritten
                    // below on both paths.
                    final int from = this.searchZone;
                    World world = World.getInstance();
                    final Char zoneNpc;
                    // The zone search runs only when NPC 13 is found and its state is not 15.
                    // Otherwise the current zone is recorded as the starting point.
                    if (isNotNull(zoneNpc = World.findNpc(constants7[19]))
                            && isNotEqual(zoneNpc.state, constants7[20])) {
                        // The character walks only when the NPC is more than 22 away on either
                        // axis. For example, a gap of 22 on x and 23 on y walks, and a gap of 22
                        // on both does not.
                        if (!isLessOrEqual(Math.abs(zoneNpc.posX - Char.getInstance().posX), constants7[8])
                                || isGreaterThan(Math.abs(zoneNpc.posY - Char.getInstance().posY), constants7[8])) {
                            Char.walkTo(zoneNpc.posX, zoneNpc.posY);
                        }
                        // world.zonePlayers is read only after requestZones and awaitZones have
                        // both run. It needs at least one entry, because every index is taken
                        // modulo its length.
                        Controller2.getInstance().requestZones();
                        Controller.awaitZones();
                        int bestZone = constants7[5];
                        int bestWeight = constants7[2];
                        // Puts the last selection into range. A negative value becomes the last
                        // index, a value past the end becomes 0, and the loop then starts one
                        // after it. Example: with 5 zones and from = 3, zones 4, 0, 1 and 2 are
                        // checked, and zone 3 never is.
                        int cursor = isNegative(from)
                                ? world.zonePlayers.length - constants7[1]
                                : (isGreaterOrEqual(from, world.zonePlayers.length) ? constants7[2] : from);
                        // walk the zones once, starting after the current one, keeping the fullest one below the limit
                        for (int k = (cursor + constants7[1]) % world.zonePlayers.length;
                             isNotEqual(k, cursor);
                             k = (k + constants7[1]) % world.zonePlayers.length) {
                            // A zone qualifies only with a weight from 1 to 19, because bestWeight
                            // starts at 0. If none qualifies, bestZone stays -1 and is still
                            // passed to changeZone.
                            if (isLessThan2(world.zonePlayers[k], constants7[0]) && isGreaterThan(world.zonePlayers[k], bestWeight)) {
                                // Requiring strictly greater keeps the first zone in walk order
                                // when counts tie. For counts {5, 19, 20, 12} and from 0, zones 1,
                                // 2 and 3 are checked. Zone 1 (19) is kept, zone 2 fails the
                                // below-20 test, and zone 3 (12) is not greater, so bestZone is 1.
                                bestZone = k;
                                bestWeight = world.zonePlayers[k];
                            }
                        }
                        // Storing the choice makes the next search start after it. A stored -1
                        // makes the next cursor the last index.
                        searchZone = bestZone;
                        // changeZone receives -1 as its second argument. The map is then
                        // refreshed, followed by a 100 ms pause.
                        Controller2.getInstance().changeZone(bestZone, constants7[5]);
                        TileMap.refresh();
                        Delay.sleep(100L);
                    } else {
                        // With no usable NPC, the zone the character is in becomes the start of
                        // the next search.
                        searchZone = TileMap.zoneId;
                    }
                }
                break;
            }
            case 12: {
                if (isZero6(own.currentQuest.stepIndex)) {
                    if (isEqual(TileMap.mapId, constants7[21])) {
                        setPickItem(constants7[5]);
                        huntStep(constants7[5], constants7[1]);
                    } else {
                        startTravel(constants7[21], constants7[5], constants7[5], constants7[5]);
                    }
                    break;
                }
                Item toUpgrade = null;
                int worn = constants7[2];
                int itemTemplate = constants7[5];
                // worn is 1 when the item to upgrade is already in an equip slot, and 0 when it had to
                // be found in a box. Only a worn one is taken off before upgrading.
                // Action 1 uses equip slot 1, action 2 slot 9, action 3 slot 8. Any other action
                // leaves toUpgrade null and itemTemplate -1.
                if (isEqual(own.currentQuest.stepIndex, constants7[1])) {
                    worn = constants7[1];
                    int[] weaponIds = new int[] {
                            constants7[22], constants7[23], constants7[24], constants7[25],
                            constants7[26], constants7[27], constants7[28]
                    };
                    // classId must be 0 to 6. For example, classId 2 selects 114.
                    itemTemplate = weaponIds[own.charClass.classId];
                    // An occupied slot is taken as it is, without comparing it to itemTemplate.
                    // Only an empty slot leads to Char.findOwnItem and sets worn to 0.
                    if (isNull3(toUpgrade = own.itemSlots[constants7[1]])) {
                        worn = constants7[2];
                        toUpgrade = Char.findOwnItem(itemTemplate);
                    }
                } else if (isEqual(own.currentQuest.stepIndex, constants7[16])) {
                    worn = constants7[1];
                    itemTemplate = constants7[29];
                    if (isNull3(toUpgrade = own.itemSlots[constants7[3]])) {
                        worn = constants7[2];
                        toUpgrade = Char.findOwnItem(constants7[29]);
                    }
                } else if (isEqual(own.currentQuest.stepIndex, constants7[21])) {
                    worn = constants7[1];
                    // gender 1 selects template 124, and any other gender selects 125.
                    itemTemplate = (isEqual(own.gender, constants7[1]))
                            ? constants7[30]
                            : constants7[31];
                    if (isNull3(toUpgrade = own.itemSlots[constants7[32]])) {
                        worn = constants7[2];
                        toUpgrade = Char.findOwnItem(itemTemplate);
                    }
                }
                // When no item was found, the chosen template is set as the item to pick, and the
                // task hunts on map 4 after traveling there. For a stepIndex above 3 this still
                // happens, with template -1.
                if (isNull3(toUpgrade)) {
                    if (isEqual(TileMap.mapId, constants7[10])) {
                        setPickItem(itemTemplate);
                        huntStep(constants7[5], constants7[1]);
                    } else {
                        startTravel(constants7[10], constants7[5], constants7[5], constants7[5]);
                    }
                    break;
                }
                int halfX = constants7[2];
                int halfY = constants7[2];
                // Only the first true flag of isHidden, isPrimary and isReady selects the cost
                // tables, each indexed by upgradeLevel. If no flag is true, halfX and halfY stay
                // 0, so no crystals and no money are needed.
                if (isNonZero5(toUpgrade.isHidden() ? constants7[1] : constants7[2])) {
                    // halfX is half the crystal entry, rounded down. halfY takes the money entry
                    // whole, so the test below compares twice that entry with own.money.
                    halfX = World.crystalValues[toUpgrade.upgradeLevel] / constants7[16];
                    halfY = World.hiddenMoney[toUpgrade.upgradeLevel];
                } else if (isNonZero5(toUpgrade.isPrimary() ? constants7[1] : constants7[2])) {
                    halfX = World.primaryCrystals[toUpgrade.upgradeLevel] / constants7[16];
                    halfY = World.primaryMoney[toUpgrade.upgradeLevel];
                } else if (isNonZero5(toUpgrade.isReady() ? constants7[1] : constants7[2])) {
                    halfX = World.readyCrystals[toUpgrade.upgradeLevel] / constants7[16];
                    halfY = World.readyMoney[toUpgrade.upgradeLevel];
                }
                // Halving and then shifting drops an odd remainder. A size of 15 gives halfX 7 and
                // needs a total weight of 14. halfY doubled must not exceed own.money.
                if (!isLessOrEqual(halfX << constants7[1], Char.crystalWorth())
                        || isGreaterThan(halfY << constants7[1], own.money)) {
                    // When crystals or money are short, the task hunts with pick item 1 on map 46.
                    // Case 13 handles the same shortfall on map 4.
                    if (isEqual(TileMap.mapId, constants7[17])) {
                        setPickItem(constants7[1]);
                        huntStep(constants7[5], constants7[1]);
                    } else {
                        startTravel(constants7[17], constants7[5], constants7[5], constants7[5]);
                    }
                    break;
                }
                // The upgrade runs only on map 22. This trip passes -2 as its second argument, as
                // the other NPC trips do.
                if (isNotEqual(TileMap.mapId, constants7[8])) {
                    startTravel(constants7[8], constants7[6], constants7[5], constants7[5]);
                    break;
                }
                if (isNonZero5(worn)) {
                    Controller2.getInstance().takeOff(toUpgrade.itemTemplate.category);
                    Controller.pause();
                }
                // The level before the upgrade is kept so that both the round loop and the quest
                // check can detect a change.
                final int versionBefore = toUpgrade.upgradeLevel;
                // Menu 6 is opened with 0 and 0 before World.upgradingItem is set. Case 13 makes
                // the same call.
                World.selectMenuItem(constants7[15], constants7[2], constants7[2]);
                Controller.pause();
                World.upgradingItem = toUpgrade;
                // At most 2 rounds, and it stops early once its upgradeLevel changes.
                for (int round = constants7[2];
                     isLessThan2(round, constants7[16]) && isEqual(toUpgrade.upgradeLevel, versionBefore);
                     round++) {
                    // Holds up to 18 items. Only minerals with id 26 and an itemLevel of 0 to 3
                    // are added, until their summed World.crystalValues reach halfX.
                    World.upgradeCrystals = new Item[constants7[33]];
                    // filled counts the stored crystals and total sums their World.crystalValues.
                    // The scan stops once total reaches halfX, so the last crystal can overshoot.
                    // For example, halfX 7 with crystals worth 5 and 5 stores both, giving a total
                    // of 10. At most 18 can be stored, the array's size.
                    int filled = constants7[2];
                    int total = constants7[2];
                    for (int k = constants7[2];
                         isLessThan2(k, own.bagItems.length) && isLessThan2(total, halfX);
                         k++) {
                        Item crystal;
                        if (isNotNull(crystal = own.bagItems[k])
                                && isEqual(crystal.itemTemplate.category, constants7[34])
                                && isLessOrEqual(crystal.itemTemplate.itemLevel, constants7[21])) {
                            // Clears the bag entry locally so the next round cannot add the same
                            // crystal again.
                            own.bagItems[k] = null;
                            World.upgradeCrystals[filled++] = crystal;
                            total += World.crystalValues[crystal.itemTemplate.itemLevel];
                        }
                    }
                    // resend until the server has taken the batch
                    do {
                        // The request is sent at least once, even when no crystal was stored,
                        // because the test comes after the body. It then repeats every 3 s with
                        // the same toUpgrade and array until slot 0 of World.upgradeCrystals reads
                        // null.
                        Delay.sleep(3000L);
                        Controller2.getInstance().upgradeItem(toUpgrade, World.upgradeCrystals);
                        Controller.pause();
                    } while (!isNull3(World.upgradeCrystals[constants7[2]]));
                }
                // World.upgradingItem stays set for the whole upgrade and must be cleared before the
                // toUpgrade is used again.
                World.upgradingItem = null;
                // useItem is sent for the slot of toUpgrade whether it was worn or found in the
                // bag.
                Controller2.getInstance().useItem(toUpgrade.slot);
                // The quest counts as done only if the upgrade raised the upgradeLevel.
                if (isGreaterThan(toUpgrade.upgradeLevel, versionBefore)) {
                    // If the level did not rise, the case ends without waiting. The next call then
                    // repeats the whole check with the bag as it is at that time.
                    Controller.awaitQuest();
                }
                break;
            }
            case 13: {
                final Item toRefine;
                // A weapon in equip slot 1 with an upgradeLevel below 2 is refined first, before any
                // travel by action.
                if (isNotNull(toRefine = own.itemSlots[constants7[1]])
                        && isLessThan2(toRefine.upgradeLevel, constants7[16])) {
                    // Refining always takes its costs from the ready tables, whatever flags the
                    // item has. halfX is half the crystal entry, and halfY is the whole money
                    // entry.
                    final int halfX = World.readyCrystals[toRefine.upgradeLevel] / constants7[16];
                    final int halfY = World.readyMoney[toRefine.upgradeLevel];
                    // These are the same doubled tests as in case 12, but the shortfall hunt goes
                    // to map 4 with pick item 1.
                    if (!isLessOrEqual(halfX << constants7[1], Char.crystalWorth())
                            || !isLessOrEqual(halfY << constants7[1], own.money)) {
                        if (isEqual(TileMap.mapId, constants7[10])) {
                            setPickItem(constants7[1]);
                            huntStep(constants7[5], constants7[1]);
                        } else {
                            startTravel(constants7[10], constants7[5], constants7[5], constants7[5]);
                        }
                        break;
                    }
                    if (isNotEqual(TileMap.mapId, constants7[8])) {
                        startTravel(constants7[8], constants7[6], constants7[5], constants7[5]);
                        break;
                    }
                    // The item comes from slot 1, so it is always taken off here. In case 12, only
                    // a worn item is taken off.
                    Controller2.getInstance().takeOff(toRefine.itemTemplate.category);
                    Controller.pause();
                    final int versionBefore = toRefine.upgradeLevel;
                    World.selectMenuItem(constants7[15], constants7[2], constants7[2]);
                    Controller.pause();
                    World.upgradingItem = toRefine;
                    for (int round = constants7[2];
                         isLessThan2(round, constants7[16]) && isEqual(toRefine.upgradeLevel, versionBefore);
                         round++) {
                        World.upgradeCrystals = new Item[constants7[33]];
                        int filled = constants7[2];
                        int total = constants7[2];
                        for (int k = constants7[2];
                             isLessThan2(k, own.bagItems.length) && isLessThan2(total, halfX);
                             k++) {
                            Item crystal;
                            if (isNotNull(crystal = own.bagItems[k])
                                    && isEqual(crystal.itemTemplate.category, constants7[34])
                                    && isLessOrEqual(crystal.itemTemplate.itemLevel, constants7[21])) {
                                own.bagItems[k] = null;
                                World.upgradeCrystals[filled++] = crystal;
                                total += World.crystalValues[crystal.itemTemplate.itemLevel];
                            }
                        }
                        do {
                            Delay.sleep(3000L);
                            // refineItem receives false as its third argument. Crystal gathering
                            // and resending otherwise follow case 12.
                            Controller2.getInstance().refineItem(toRefine, World.upgradeCrystals, constants7[2] != 0);
                            Controller.pause();
                        } while (!isNull3(World.upgradeCrystals[constants7[2]]));
                    }
                    World.upgradingItem = null;
                    Controller2.getInstance().useItem(toRefine.slot);
                    // The case breaks here without awaiting the quest. On the next call, slot 1 is
                    // checked again. The steps below run only once the slot is empty or its level
                    // is 2 or more.
                    break;
                }
                if (isZero6(own.currentQuest.stepIndex)) {
                    if (isEqual(TileMap.mapId, constants7[10])) {
                        setPickItem(constants7[5]);
                        huntStep(constants7[5], constants7[1]);
                    } else {
                        startTravel(constants7[10], constants7[5], constants7[5], constants7[5]);
                    }
                    break;
                }
                // Step 1 maps to 56, step 2 to 0, and any other nonzero step to 73.
                final int targetMap = isEqual(own.currentQuest.stepIndex, constants7[1])
                        ? constants7[35]
                        : (isEqual(own.currentQuest.stepIndex, constants7[16])
                        ? constants7[2]
                        : constants7[36]);
                if (isNotEqual(TileMap.mapId, targetMap)) {
                    // Away from targetMap, the task first goes to npcMap through the parent's
                    // startTravel and returns from handleStep.
                    if (isNotEqual(TileMap.mapId, npcMap)) {
                        super.startTravel(npcMap, constants7[6], constants7[5], constants7[5]);
                        return;
                    }
                    // Refills up to 10. Example: with potions 7, it needs money of at least 300 × 3
                    // = 900 and buys 3 of item 7 from menu 3.
                    if (isLessThan2(World.potions, constants7[11])
                            && isGreaterOrEqual(own.money, constants7[37] * (constants7[11] - World.potions))) {
                        // Menu 3 is opened with 0 and 0 before buying. The break leaves talking to
                        // the NPC for a later call.
                        World.selectMenuItem(constants7[21], constants7[2], constants7[2]);
                        Controller2.getInstance().buyItem(constants7[18], constants7[1], constants7[11] - World.potions);
                        Controller.pause();
                        break;
                    }
                    // With 10 or more potions, or too little money, npcId is selected and
                    // confirmed with 0, and the map is refreshed. The next call checks targetMap
                    // again.
                    World.selectMenuItem(npcId, constants7[2], constants7[2]);
                    Controller2.getInstance().confirmMenu(npcId, constants7[2]);
                    TileMap.refresh();
                    break;
                }
                // Buff type 16 is removed only while currentHp is positive and below half of
                // maxHp. Buff type 17 is removed when currentMp is below half of maxMp, also
                // only while currentHp is positive.
                if (isLessThan2(own.currentHp, own.maxHp / constants7[16])
                        && isPositive(own.currentHp)) {
                    // The thresholds use integer division. maxHp 101 gives 50, so currentHp 49
                    // uses the potion and currentHp 50 does not.
                    own.usePotion(constants7[12]);
                }
                if (isLessThan2(own.currentMp, own.maxMp / constants7[16])
                        && isPositive(own.currentHp)) {
                    own.usePotion(constants7[13]);
                }
                final Char enemy;
                // Only the first element of World.actors is attacked. It must be a Char for the
                // cast.
                if (isPositive(World.actors.size())
                        && isNotNull(enemy = (Char) World.actors.elementAt(constants7[2]))) {
                    final AnimatedUnit skillInUse = BaseState.attackSkill;
                    // The character walks when the enemy is farther than skillInUse.height on x or
                    // skillInUse.depth on y.
                    if (!isLessOrEqual(TrigMath.abs(own.posX - enemy.posX), skillInUse.height)
                            || isGreaterThan(TrigMath.abs(own.posY - enemy.posY), skillInUse.depth)) {
                        // The target x is enemy.posX when it is below mapWidth, and mapWidth - 50
                        // otherwise. For example, an enemy at posX 820 on a map 800 wide gives
                        // 750.
                        final int anchor = isLessThan2(enemy.posX, TileMap.mapWidth)
                                ? enemy.posX
                                : TileMap.mapWidth - constants7[38];
                        Char.walkTo(anchor, enemy.posY);
                    }
                    // Both lists are cleared on each call, so the attack carries exactly one Char
                    // and no monster. The last argument passed is 2.
                    BaseState.attackMonsters.removeAllElements();
                    BaseState.attackChars.removeAllElements();
                    BaseState.attackChars.addElement(enemy);
                    Controller2.getInstance().attack(BaseState.attackMonsters, BaseState.attackChars, constants7[16]);
                    // Moves the camera at most once per skillInUse.duration milliseconds and restarts
                    // the timer when it does.
                    if (isNonNegative(compareLong(
                            System.currentTimeMillis() - skillInUse.startTime,
                            skillInUse.duration))) {
                        // compareLong returns 0 or 1 once the elapsed time has reached the
                        // duration. With a duration of 500, an elapsed 500 ms fires and 499 ms
                        // does not.
                        skillInUse.startTime = System.currentTimeMillis();
                        skillInUse.flashing = constants7[1] != 0;
                        own.showEffect(World.skillAnimations[skillInUse.definition.skillTemplateId], constants7[2]);
                    }
                }
                break;
            }
            case 14: {
                Item secondBook;
                // A skill book is used only from charLevel 15 onwards, and only if one matching classId
                // is found.
                if (isGreaterOrEqual(own.charLevel, constants7[20])
                        && isNotNull(secondBook = Char.findOwnItem(secondSkillBooks[own.charClass.classId]))) {
                    // This runs on every call while the level test passes and a matching book is
                    // in the bag. It comes before any step handling.
                    World.showMessage("Học sách kĩ năng");
                    Controller2.getInstance().useItem(secondBook.slot);
                    Delay.sleep(1000L);
                }
                if (isZero6(own.currentQuest.stepIndex)) {
                    if (isEqual(TileMap.mapId, constants7[39])) {
                        setPickItem(constants7[5]);
                        huntStep(constants7[5], constants7[1]);
                    } else {
                        startTravel(constants7[39], constants7[5], constants7[5], constants7[5]);
                    }
                    break;
                }
                // Action 2 hunts monster 15 before setting item 213 to pick up, which is the reverse
                // of the order used in other branches. Actions other than 0, 1 and 2 do nothing.
                if (!isEqual(own.currentQuest.stepIndex, constants7[1])) {
                    if (isEqual(own.currentQuest.stepIndex, constants7[16])) {
                        if (isEqual(TileMap.mapId, constants7[42])) {
                            huntStep(constants7[20], constants7[1]);
                            setPickItem(constants7[43]);
                        } else {
                            startTravel(constants7[42], constants7[5], constants7[5], constants7[5]);
                        }
                    }
                    break;
                }
                // The pick needs both map 29 and searchZone, so travel carries
                // this.searchZone along.
                if (!isEqual(TileMap.mapId, constants7[39])
                        || !isEqual(this.searchZone, TileMap.zoneId)) {
                    // startTravel receives searchZone as its second argument, where the hunting
                    // trips pass -1.
                    startTravel(constants7[39], this.searchZone, constants7[5], constants7[5]);
                    break;
                }
                // a negative range means no distance limit
                final int pickLimit = isNegative(Config.pickRange)
                        ? constants7[5]
                        : Config.pickRange * Config.pickRange;
                Mover chosen = null;
                // best starts at the limit. A limit of -1 lets the first pickable candidate in at
                // any distance, after which only a nearer one replaces it. With pickRange 10, best
                // starts at 100. dx 6 and dy 8 give 100, which is not below the limit, so that
                // candidate is skipped. dx 6 and dy 7 give 85 and are kept.
                int best = pickLimit;
                for (int k = constants7[2]; isLessThan2(k, World.groundItems.size()); k++) {
                    final Mover candidate = (Mover) World.groundItems.elementAt(k);
                    // The distance uses baseX and startY, while the walk below goes to chosen.x
                    // and chosen.y.
                    final int dx = Math.abs(candidate.baseX - own.posX);
                    final int dy = Math.abs(candidate.startY - own.posY);
                    final int dist2 = dx * dx + dy * dy;
                    // A candidate must not be asked for yet and be of template 212. bagFull does not
                    // depend on the candidate: with 2 or fewer empty slots and no item of type
                    // 212, every candidate is skipped.
                    final boolean pickable = isZero6(candidate.pickAsked ? constants7[1] : constants7[2])
                            && isEqual(candidate.itemInfo.itemId, constants7[40]);
                    final boolean bagFull = isLessOrEqual(Char.emptySlotCount(), constants7[16])
                            && isZero6(Char.bagHasItem(constants7[40]) ? constants7[1] : constants7[2]);
                    if (!pickable || bagFull) {
                        continue;
                    }
                    if (!isNonNegative(best) || isLessThan2(dist2, best)) {
                        best = dist2;
                        chosen = candidate;
                    }
                }
                if (isNull3(chosen)) {
                    // With no pickable item, the next zone is tried on a later call. Zones are
                    // counted modulo 30, so 29 wraps to 0.
                    this.searchZone = (this.searchZone + constants7[1]) % constants7[41];
                    break;
                }
                Char.walkTo(chosen.x, chosen.y);
                Controller2.getInstance().pickUp(chosen.groundId);
                // Checks Controller.isPicking up to 5 times, with no pause between checks, and
                // stops early once it returns true. The loop body is empty.
                for (int k = constants7[2];
                     isLessThan2(k, constants7[7]) && isZero6(Controller.isPicking() ? constants7[1] : constants7[2]);
                     k++) {
                }
                // pickAsked is set whether or not the pick succeeded, so the same item is never
                // chosen again.
                chosen.pickAsked = constants7[1] != 0;
                break;
            }
            case 15: {
                if (isZero6(own.currentQuest.stepIndex)) {
                    if (isEqual(TileMap.mapId, constants7[32])) {
                        setPickItem(constants7[5]);
                        huntStep(constants7[5], constants7[1]);
                    } else {
                        startTravel(constants7[32], constants7[5], constants7[5], constants7[5]);
                    }
                    break;
                }
                // Only action 0 goes to map 8. Every other action hands the quest in at NPC npcId on
                // npcMap.
                if (isNotEqual(TileMap.mapId, npcMap)) {
                    // Only this case and case 13 call the parent's startTravel directly. All other
                    // trips call startTravel unqualified.
                    super.startTravel(npcMap, constants7[6], constants7[5], constants7[5]);
                    return;
                }
                World.selectMenuItem(npcId, constants7[2], constants7[2]);
                Controller.awaitQuest();
                // reset is called only after awaitQuest has returned.
                reset();
                break;
            }
            case 16: {
                Item thirdBook;
                // A book is used only from charLevel 20 onwards. Action 1 hunts monster 23 on map 63,
                // and action 2 monster 24 on map 47.
                if (isGreaterOrEqual(own.charLevel, constants7[0])
                        && isNotNull(thirdBook = Char.findOwnItem(thirdSkillBooks[own.charClass.classId]))) {
                    World.showMessage("Học sách kĩ năng");
                    Controller2.getInstance().useItem(thirdBook.slot);
                    Delay.sleep(1000L);
                }
                // The book check runs first on every call. Step 0 then hunts on map 8, as in case
                // 15.
                if (isZero6(own.currentQuest.stepIndex)) {
                    if (isEqual(TileMap.mapId, constants7[32])) {
                        setPickItem(constants7[5]);
                        huntStep(constants7[5], constants7[1]);
                    } else {
                        startTravel(constants7[32], constants7[5], constants7[5], constants7[5]);
                    }
                    break;
                }
                if (isEqual(own.currentQuest.stepIndex, constants7[1])) {
                    if (isEqual(TileMap.mapId, constants7[44])) {
                        setPickItem(constants7[5]);
                        huntStep(constants7[14], constants7[1]);
                    } else {
                        startTravel(constants7[44], constants7[5], constants7[5], constants7[5]);
                    }
                    break;
                }
                if (isEqual(own.currentQuest.stepIndex, constants7[16])) {
                    if (isEqual(TileMap.mapId, constants7[45])) {
                        setPickItem(constants7[5]);
                        huntStep(constants7[46], constants7[1]);
                    } else {
                        startTravel(constants7[45], constants7[5], constants7[5], constants7[5]);
                    }
                }
                break;
            }
        }
    }

    /**
     * Finished once charLevel reaches 20, the same threshold as in case 16 and in the label.
     */
    public boolean isTaskFinished(Char chr) {
        if (isGreaterOrEqual(chr.charLevel, constants7[0])) {
            // constants7[1] is 1 and constants7[2] is 0, so these comparisons yield true and
            // false.
            return constants7[1] != 0;
        }
        return constants7[2] != 0;
    }

    public String toString() {
        return "Auto Nhiệm Vụ " + constants7[0];
    }

    /**
     * reset runs before classIndex is set. Pass 0 to 6, because classIndex selects the table
     * entries in case 9.
     */
    public AutoMission(int classIndex) {
        super.reset();
        this.classIndex = classIndex;
    }

    /**
     * Each of these helpers returns the plain Java result of a single int or reference comparison.
     */
    private static boolean isEqual(int x, int y) {
        return x == y;
    }

    private static boolean isGreaterThan(int x, int y) {
        return x > y;
    }

    private static boolean isLessOrEqual(int x, int y) {
        return x <= y;
    }

    private static boolean isZero6(int value) {
        return value == 0;
    }

    private static boolean isNonZero5(int value) {
        return value != 0;
    }

    private static boolean isNonNegative(int value) {
        return value >= 0;
    }

    private static boolean isNotEqual(int x, int y) {
        return x != y;
    }

    private static boolean isGreaterOrEqual(int x, int y) {
        return x >= y;
    }

    private static boolean isLessThan2(int x, int y) {
        return x < y;
    }

    private static boolean isNull3(Object value) {
        return value == null;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static boolean isNegative(int value) {
        return value < 0;
    }

    /**
     * Returns the sign of x compared with y as -1, 0 or 1 without subtracting, so large values
     * cannot overflow. Case 13 only tests whether the result is non-negative.
     */
    private static int compareLong(long x, long y) {
        return x < y ? -1 : (x == y ? 0 : 1);
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }

    private static void initConstants8() {
        // The array has 65 entries, indices 0 to 64. The tables above read from it while the class
        // loads, so every index they use must be filled here.
        constants7 = new int[65];
        constants7[0] = 20;
        constants7[1] = 1;
        constants7[2] = 0;
        constants7[3] = 9;
        constants7[4] = 28;
        constants7[5] = -1;
        constants7[6] = -2;
        constants7[7] = 5;
        constants7[8] = 22;
        constants7[9] = 27;
        constants7[10] = 4;
        constants7[11] = 10;
        constants7[12] = 16;
        constants7[13] = 17;
        constants7[14] = 23;
        constants7[15] = 6;
        constants7[16] = 2;
        constants7[17] = 46;
        constants7[18] = 7;
        constants7[19] = 13;
        constants7[20] = 15;
        constants7[21] = 3;
        constants7[22] = 194;
        constants7[23] = 94;
        constants7[24] = 114;
        constants7[25] = 99;
        constants7[26] = 109;
        constants7[27] = 105;
        constants7[28] = 119;
        constants7[29] = 174;
        constants7[30] = 124;
        constants7[31] = 125;
        constants7[32] = 8;
        constants7[33] = 18;
        constants7[34] = 26;
        constants7[35] = 56;
        constants7[36] = 73;
        constants7[37] = 300;
        constants7[38] = 50;
        constants7[39] = 29;
        constants7[40] = 212;
        constants7[41] = 30;
        constants7[42] = 40;
        constants7[43] = 213;
        constants7[44] = 63;
        constants7[45] = 47;
        constants7[46] = 24;
        constants7[47] = 72;
        constants7[48] = 11;
        constants7[49] = 49;
        constants7[50] = 58;
        constants7[51] = 67;
        constants7[52] = 76;
        constants7[53] = 85;
        constants7[54] = 41;
        constants7[55] = 59;
        constants7[56] = 68;
        constants7[57] = 77;
        constants7[58] = 86;
        constants7[59] = 42;
        constants7[60] = 51;
        constants7[61] = 60;
        constants7[62] = 69;
        constants7[63] = 78;
        constants7[64] = 87;
    }
}
