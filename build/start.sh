#!/usr/bin/env bash
# Starts the app as the phone would, under Robolectric, against the back end stand-in in stubs/.
# Usage: build/start.sh [SEED_JSON]   (default: stubs/backend/seed.json)
set -euo pipefail
cd "$(dirname "$0")/.."
seed=$(realpath "${1:-stubs/backend/seed.json}")
# Robolectric's native graphics ships for x86_64 only; there the screen is also written as a PNG.
graphics=LEGACY
[ "$(uname -m)" = x86_64 ] && graphics=NATIVE
mvn -B -q test -Dtest=StartApp -Dseed="$seed" -Dgraphics=$graphics -Dsurefire.useFile=false \
    -Dtest.output.toFile=false
