#!/usr/bin/env bash
# Lays the sources that the build compiles into one staging folder: src/main/java and stubs/,
# less the paths listed in build/excluded.txt (mode "build"), or all of them (mode "all", -Dall).
set -euo pipefail
mode=$1; dir=$2
# Classes of an earlier run go too, so that a class left out now is not found stale.
rm -rf "$dir" target/classes; mkdir -p "$dir"
cp -r src/main/java/. "$dir"/
[ -d stubs ] && cp -r stubs/. "$dir"/
rm -f "$dir"/README.md
if [ "$mode" != all ]; then
  { grep -v '^\s*\(#\|$\)' build/excluded.txt || true; } | while read -r p; do rm -rf "${dir:?}/$p"; done
fi
